package com.ax.ad.cpc.sketch;

/**
 * Named display options of an image view.
 */
public enum OptionsType {
    /** images that may be animated GIFs */
    GIF
}
