/*
 * Interstitial ad that the SDK shows over the given activity.
 */
package com.ax.ad.cpc.sdk;

import android.app.Activity;

/**
 * 插屏广告
 */
public interface AxInteractionAd {
    void showInteractionAd(Activity activity);
}
