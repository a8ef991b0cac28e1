package com.ax.ad.cpc.sdk;

/**
 * Result of {@link AxAdSdk#initialize(android.content.Context, InitListener)}.
 */
public interface InitListener {

    /**
     * @param success true when the device IP was fetched from the ad server and stored; false
     *                with no network or when the lookup failed
     */
    void initCallback(boolean success);
}
