/*
 * Provides one shared manager, created on the first getInstance call under a class lock. It hands
 * out a new AxLoader on each createAdNative call and reports the SDK version string.
 */
package com.ax.ad.cpc.sdk;

public class AxAdManager {

    private static AxAdManager mAXAdManager;

    private AxAdManager() {
    }

    public static AxAdManager getInstance() {
        synchronized (AxAdManager.class) {
            synchronized (AxAdManager.class) {
                if (mAXAdManager == null) {
                    mAXAdManager = new AxAdManager();
                }
            }
            return mAXAdManager;
        }
    }

    /**
     * 加载广告的对象
     */
    public AxLoader createAdNative() {
        return new AxLoader();
    }

    /**
     * 获取sdk版本号
     */
    public String getSDKVersion() {
        return "";
    }
}
