/*
 * Static entry point of the http layer. initialize stores the Application, which getContext
 * returns; FileSystem reads it to find the download folder. The factory methods only call
 * constructors, building requests for AXHttpReuqester to run; the one-argument forms default to
 * GET.
 */
package com.ax.ad.cpc.http;

import android.app.Application;
import android.content.Context;

import com.ax.ad.cpc.http.download.DownloadRequest;
import com.ax.ad.cpc.http.rest.JsonObjectRequest;
import com.ax.ad.cpc.http.rest.StringRequest;

/**
 * Entry point of the SDK's http layer: holds the application context and creates requests.
 */
public class NoHttp {

    /**
     * Null until initialize runs, so initialize must be called before anything reads the context.
     */
    private static Context sContext;

    public static void initialize(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    public static StringRequest createStringRequest(String url) {
        return new StringRequest(url, RequestMethod.GET);
    }

    public static StringRequest createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    public static JsonObjectRequest createJsonObjectRequest(String url) {
        return new JsonObjectRequest(url, RequestMethod.GET);
    }

    /**
     * isRange resumes from a ".tmp" partial file; isDeleteOld downloads again instead of reusing
     * an existing finished file.
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, fileName, isRange, isDeleteOld);
    }
}
