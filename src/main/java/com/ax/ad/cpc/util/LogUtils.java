/*
 * Sends SDK log lines to Android's Log under one fixed tag unless a caller passes its own; the
 * Throwable form also logs the stack trace.
 */
package com.ax.ad.cpc.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "AxAdSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
