package com.ax.ad.cpc.http;

import com.ax.ad.cpc.http.rest.Response;

/**
 * Callbacks of one request, all delivered on the main thread: onStart, then onSuccess or
 * onFailure, then onFinish.
 */
public abstract class HttpListener<T> {

    public void onStart(int what) {
    }

    public abstract void onSuccess(int what, Response<T> response);

    public abstract void onFailure(int what, Response<T> response);

    public void onFinish(int what) {
    }
}
