// Stands in for com.ax.mylibrary.core.listener.BannerListener of the ad aggregation library: results of one banner ad.
package com.ax.mylibrary.core.listener;

public interface BannerListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType);

    void onAdExpose(String providerType);

    void onAdClicked(String providerType);

    void onAdClose(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();
}
