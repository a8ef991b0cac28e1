package com.ax.ad.cpc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preference store; initPrefs must run before the first read or write.
 */
public class PreferencesUtils {

    private static final String PREFS_NAME = "ax_ad_sdk";
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
