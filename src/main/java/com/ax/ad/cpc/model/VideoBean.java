/*
 * Reads the video url. Unlike the other beans, a missing "url" key leaves it null rather than "".
 */
package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * "video" object of an ad.
 */
public class VideoBean implements Serializable {
    public String videoUrl;

    public VideoBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            videoUrl = jsonObject.optString("url", null);
        }
    }

    @Override
    public String toString() {
        return "VideoBean{videoUrl='" + videoUrl + "'}";
    }
}
