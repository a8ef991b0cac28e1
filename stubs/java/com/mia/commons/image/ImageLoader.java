// Stands in for com.mia.commons.image.ImageLoader of the mia commons library: shows images through Fresco, fetches bitmaps through Glide.
package com.mia.commons.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.MiaCommons;

public class ImageLoader {

    public static void displayImage(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    /**
     * Fetches the image as a bitmap and reports the result on the main thread; must be called there.
     */
    public static void loadImage(String url, final ImagePreloadListener listener) {
        Glide.with(MiaCommons.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoadingSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadingFailed();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public interface ImagePreloadListener {
        void onLoadingSuccess(Bitmap bitmap);

        void onLoadingFailed();
    }
}
