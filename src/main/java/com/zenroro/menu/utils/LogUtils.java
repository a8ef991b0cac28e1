package com.zenroro.menu.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtils {

    private static final String TAG = "menu";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
