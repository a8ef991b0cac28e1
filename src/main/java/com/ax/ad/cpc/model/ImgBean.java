/*
 * Reads the url of one image entry. A missing key gives "", and a null object leaves url null.
 */
package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of an ad's "imgs" array.
 */
public class ImgBean implements Serializable {
    public String url;

    public ImgBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            url = jsonObject.optString("url", "");
        }
    }

    @Override
    public String toString() {
        return "ImgBean{url='" + url + "'}";
    }
}
