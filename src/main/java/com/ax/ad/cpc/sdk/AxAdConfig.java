/*
 * Keeps SDK-wide settings in one lazily created instance. The settings are a debug flag, the oaId
 * value, an app id and an app name, each read and written through plain accessors.
 */
package com.ax.ad.cpc.sdk;

import com.ax.ad.cpc.util.AppUtils;

public final class AxAdConfig {

    private static volatile AxAdConfig sConfig;
    private boolean debug;
    private String oaId;
    private String appId;
    private String appName;

    private AxAdConfig() {
    }

    public static AxAdConfig getInstance() {
        if (sConfig == null) {
            sConfig = new AxAdConfig();
        }
        return sConfig;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        // When no name has been set, the label is looked up through ContextHolder's global
        // context, so AxAdSdk.initialize must run first. A non-empty result is kept in the field,
        // and an empty one is looked up again on the next call.
        if (appName == null || appName.isEmpty()) {
            appName = AppUtils.getAppName(ContextHolder.getGlobalAppContext());
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
