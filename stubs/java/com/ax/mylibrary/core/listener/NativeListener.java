// Stands in for com.ax.mylibrary.core.listener.NativeListener of the ad aggregation library: results of one native ad request.
package com.ax.mylibrary.core.listener;

import com.ax.mylibrary.core.entity.AxNativeResponse;

public interface NativeListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType, AxNativeResponse response);

    void onAdFailed(String providerType, String failedMsg);

    /**
     * Every provider failed; nothing more comes for this request.
     */
    void onAdFailedAll();
}
