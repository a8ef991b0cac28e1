package com.ax.ad.cpc.sdk;

import com.ax.ad.cpc.model.AxNativeModel;

/**
 * Callbacks of a feed (信息流) ad request.
 */
public interface FlowListener {

    void onSuccess(AxNativeModel ad, String adId);

    void onFailure(String msg, String adId);

    void onEnd();
}
