/*
 * Self-rendered feed ad, with callbacks for show and click.
 */
package com.ax.ad.cpc.sdk;

/**
 * 信息流自渲染广告
 */
public interface AxNativeAd {

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }
}
