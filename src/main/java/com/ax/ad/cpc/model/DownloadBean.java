/*
 * Holds an ad's download data: the APK url plus four tracker lists. Each list is read from a JSON
 * array and is empty rather than null when its key is missing. filePath is not read from JSON and
 * stays null until it is set. The no-argument constructor leaves every field null.
 */
package com.ax.ad.cpc.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "download" object of an ad: the APK address and the download/install trackers.
 */
public class DownloadBean implements Serializable {
    public String url;
    public String filePath;
    public List<String> startDownloadUrlList;
    public List<String> finishDownloadUrlList;
    public List<String> startInstallUrl;
    public List<String> finishInstallUrl;

    public DownloadBean() {
    }

    public DownloadBean(JSONObject jsonObject) {
        // A null object leaves every field null, whereas a missing key gives "" or an empty list.
        if (jsonObject != null) {
            url = jsonObject.optString("url", "");
            startDownloadUrlList = toList(jsonObject.optJSONArray("start_download_trackers"));
            finishDownloadUrlList = toList(jsonObject.optJSONArray("finish_download_trackers"));
            startInstallUrl = toList(jsonObject.optJSONArray("start_install_trackers"));
            finishInstallUrl = toList(jsonObject.optJSONArray("finish_install_trackers"));
        }
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "DownloadBean{url='" + url + "', filePath='" + filePath + "'}";
    }
}
