/*
 * Full-screen video ad: the host takes its view and registers a listener for show and image-load
 * errors.
 */
package com.ax.ad.cpc.sdk;

import android.view.View;

/**
 * 全屏视频广告
 */
public interface AxFullVideoAd {
    View getFullVideoView();

    void setFullVideoListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onLoadImgError(String msg);
    }
}
