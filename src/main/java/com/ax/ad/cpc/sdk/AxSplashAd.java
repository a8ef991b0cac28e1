/*
 * Splash ad: the host takes its view, and one listener hears show, click, skip, countdown end and
 * image-load failure. Show and click also pass the view and a type code.
 */
package com.ax.ad.cpc.sdk;

import android.view.View;

/**
 * 开屏广告
 */
public interface AxSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener interactionListener);

    interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onAdSkip();

        void onAdTimeOver();

        void onLoadImgError(String msg);
    }
}
