package com.ax.ad.cpc.util;

import com.ax.ad.cpc.contract.CommonConstants;

/**
 * Runs code on the main thread.
 */
public class AXHandler {

    public static void postRunnable(Runnable runnable) {
        CommonConstants.MAIN_HANDLER.post(runnable);
    }
}
