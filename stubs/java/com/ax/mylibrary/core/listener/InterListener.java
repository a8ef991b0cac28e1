// Stands in for com.ax.mylibrary.core.listener.InterListener of the ad aggregation library: results of one interstitial ad.
package com.ax.mylibrary.core.listener;

public interface InterListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType);

    void onAdExpose(String providerType);

    void onAdClicked(String providerType);

    void onAdClose(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();
}
