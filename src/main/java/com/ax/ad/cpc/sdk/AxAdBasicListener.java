package com.ax.ad.cpc.sdk;

/**
 * Load callbacks common to every ad type.
 */
public interface AxAdBasicListener {
    void onStart();

    void onTimeOut();

    void onError(String msg);
}
