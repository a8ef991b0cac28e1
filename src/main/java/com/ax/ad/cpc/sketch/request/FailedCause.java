package com.ax.ad.cpc.sketch.request;

/**
 * Why an image display failed.
 */
public enum FailedCause {
    /** the image could not be fetched or decoded */
    DOWNLOAD_FAIL
}
