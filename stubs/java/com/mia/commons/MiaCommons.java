// Stands in for the setup of the mia commons library: keeps the application context its static helpers use.
package com.mia.commons;

import android.content.Context;

public class MiaCommons {

    private static Context sContext;

    /**
     * Called once from the Application's onCreate, before any static helper needs a context.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
