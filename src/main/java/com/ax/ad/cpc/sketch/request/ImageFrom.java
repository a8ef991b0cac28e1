package com.ax.ad.cpc.sketch.request;

/**
 * Where a displayed image came from.
 */
public enum ImageFrom {
    NETWORK,
    DISK_CACHE,
    MEMORY_CACHE
}
