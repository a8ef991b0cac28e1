/*
 * Wraps Glide so the SDK's ad views can learn how an image load ended: displayImage reports
 * onStarted at once, then onFailed or onCompleted from Glide's callbacks, after which Glide still
 * puts the result into this view. Only these three listener methods are called here.
 */
package com.ax.ad.cpc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ax.ad.cpc.sketch.request.DisplayListener;
import com.ax.ad.cpc.sketch.request.FailedCause;
import com.ax.ad.cpc.sketch.request.ImageFrom;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The ImageView of the ad views: loads its image through Glide and tells the DisplayListener
 * set before displayImage how that load went.
 */
public class AxImageView extends ImageView {
    private DisplayListener displayListener;

    public AxImageView(Context context) {
        super(context);
    }

    /**
     * Glide decodes GIFs (and every other format) by itself, so there is no option to pick.
     */
    public void setOptionsByName(Enum<?> optionsName) {
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void displayImage(String uri) {
        // The listener is captured at call time, so a later setDisplayListener does not change
        // where this load reports.
        final DisplayListener listener = displayListener;
        if (listener != null) {
            listener.onStarted();
        }
        Glide.with(getContext()).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onFailed(FailedCause.DOWNLOAD_FAIL);
                }
                // Returning false lets Glide go on with its default failure handling on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    // REMOTE maps to NETWORK and MEMORY_CACHE to MEMORY_CACHE; every other source,
                    // such as a disk cache or a local file, is reported as DISK_CACHE, and no mime
                    // type is given.
                    listener.onCompleted(dataSource == DataSource.REMOTE ? ImageFrom.NETWORK
                            : dataSource == DataSource.MEMORY_CACHE ? ImageFrom.MEMORY_CACHE : ImageFrom.DISK_CACHE, null);
                }
                return false;
            }
        }).into(this);
    }
}
