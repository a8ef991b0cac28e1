/*
 * Parses a JSON ad response for one ad id and forwards the result to a FlowListener. The listener
 * is held only through a SoftReference, so every callback is skipped once it has been cleared. A
 * non-empty body whose success flag is true or absent yields an AxNativeModel from the first ads
 * entry, then onEnd.
 */
package com.ax.ad.cpc.sdk;

import com.ax.ad.cpc.http.HttpListener;
import com.ax.ad.cpc.http.rest.Response;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.LogUtils;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

class MFlowListenerImp extends HttpListener<String> {

    SoftReference<FlowListener> listener;
    String adId;

    public MFlowListenerImp(String adId, FlowListener listener) {
        this.listener = new SoftReference<FlowListener>(listener);
        this.adId = adId;
    }


    @Override
    public void onSuccess(int what, Response<String> response) {
        LogUtils.d("data:" + response.get());
        try {
            if (!AXAdUtil.isEmpty(response.get())) {
                JSONObject jsonObject = new JSONObject(response.get());
                // optBoolean defaults to true, so a body with no "success" key counts as a
                // success.
                if (jsonObject.optBoolean("success", true)) {
                    // If "ads" is missing, optJSONArray gives null and the call throws. An empty
                    // array also throws. Both cases land in the catch below and are reported as a
                    // parse error.
                    AxNativeModel nativeAd = new AxNativeModel(jsonObject.optJSONArray("ads").getJSONObject(0));
                    FlowListener listener = this.listener.get();
                    if (listener != null) {
                        listener.onSuccess(nativeAd, adId);
                    }
                } else {
                    FlowListener listener = this.listener.get();
                    if (listener != null) {
                        listener.onFailure(jsonObject.toString(), adId);
                    }
                    // Returning here means a server-reported failure gets onFailure but no onEnd.
                    return;
                }
            } else {
                FlowListener listener = this.listener.get();
                if (listener != null) {
                    listener.onFailure("没有该样式的信息流广告", adId);
                }

            }
            // This point is reached after a parsed ad and after an empty body, so both cases get
            // onEnd.
            FlowListener listener = this.listener.get();
            if (listener != null) {
                listener.onEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception reports onFailure without onEnd.
            FlowListener listener = this.listener.get();
            if (listener != null) {
                listener.onFailure("广告解析异常", adId);
            }
        }
    }


    /**
     * 请求失败
     *
     * @param what
     * @param response
     */
    @Override
    public void onFailure(int what, Response<String> response) {
        FlowListener listener = this.listener.get();
        if (listener != null) {
            // For a failed request, onEnd fires before onFailure, which is the reverse of the
            // empty-body order.
            listener.onEnd();
            listener.onFailure("没有该样式的信息流广告", adId);
        }
    }


}
