package com.ax.ad.cpc.sketch.request;

/**
 * Why an image display was cancelled. Nothing in the SDK cancels a display, so no cause is named.
 */
public enum CancelCause {
}
