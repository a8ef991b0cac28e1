/*
 * Banner ad that hands its ready-built view to the host to place.
 */
package com.ax.ad.cpc.sdk;

import android.view.View;

/**
 * Banner广告
 */
public interface AxBannerAd {
    View getBannerView();
}
