package com.ax.ad.cpc.sdk;

import android.content.Context;

/**
 * Keeps the application context for code that gets none passed in.
 */
public class ContextHolder {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getGlobalAppContext() {
        return sContext;
    }
}
