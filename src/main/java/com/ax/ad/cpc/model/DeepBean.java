package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * "deep" object of an ad: the deep link opened for landing type 2.
 */
public class DeepBean implements Serializable {
    public String deepUrl;

    public DeepBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            deepUrl = jsonObject.optString("deep_url", "");
        }
    }

    @Override
    public String toString() {
        return "DeepBean{deepUrl='" + deepUrl + "'}";
    }
}
