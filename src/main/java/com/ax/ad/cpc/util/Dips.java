package com.ax.ad.cpc.util;

import android.content.res.Resources;

public class Dips {

    /**
     * dip to pixels with the density of the device's display
     */
    public static int asIntPixels(float dips) {
        return Math.round(dips * Resources.getSystem().getDisplayMetrics().density);
    }
}
