package com.ax.ad.cpc.sketch;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Sets up the image loading of the ad views (Glide, see view.AxImageView).
 */
public class SketchManager {

    /**
     * Builds the image loader once, at SDK start, rather than at the first ad image.
     */
    public static void initConfig(Context context) {
        Glide.get(context.getApplicationContext());
    }
}
