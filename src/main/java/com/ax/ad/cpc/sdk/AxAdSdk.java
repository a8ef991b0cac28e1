/*
 * Initializes the ad SDK. After a network check it sets up the global context holder, preferences,
 * the HTTP layer and image loading, then requests an IP string from the server. Each public
 * overload ends in the listener form. The outcome of that IP request alone decides what the
 * InitListener is told, and a successful result is stored under the REAL_IP preference key.
 */
package com.ax.ad.cpc.sdk;

import android.app.Application;
import android.content.Context;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.http.HttpListener;
import com.ax.ad.cpc.http.NoHttp;
import com.ax.ad.cpc.http.UserAgent;
import com.ax.ad.cpc.http.rest.Response;
import com.ax.ad.cpc.sketch.SketchManager;
import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.PreferencesUtils;

/**
 * 广告 SDK 初始化类
 */
public class AxAdSdk {
    /**
     * 2 * 60 * 1000 evaluates to 120000.
     */
    public static long minClickTime = 2 * 60 * 1000;

    public static AxAdManager getAdManager() {
        return AxAdManager.getInstance();
    }

    public static void initialize(Context context) {
        // Passes a listener that ignores the result.
        AxAdSdk.initialize(context, new InitListener() {
            @Override
            public void initCallback(boolean success) {

            }
        });
    }



    /**
     * sdk 初始化
     *
     * @param context
     * @param baseUrlIp
     */
    public static void initialize(Context context, String baseUrlIp) {
        // The address is stored before initialization, since the IP lookup started there reads it.
        PreferencesUtils.initPrefs(context.getApplicationContext());
        PreferencesUtils.putString(CommonConstants.PreferencesKey.BASE_URL_IP, baseUrlIp);
        initialize(context);
    }


    /**
     * sdk 初始化
     *
     * @param context
     * @param listener
     */
    public static void initialize(Context context, InitListener listener) {
        // This check runs before any setup, so with no network nothing is initialized and the
        // listener hears false synchronously. The listener is called directly, so it must not be
        // null.
        if (!AXAdUtil.isNetAvailable(context)) {
            AXAdUtil.showToast(context, "网络不可用");
            listener.initCallback(false);
            return;
        }
        // ContextHolder comes first because later reads of the global context, such as
        // AxAdConfig.getAppName, depend on it.
        ContextHolder.init(context);
        PreferencesUtils.initPrefs(context.getApplicationContext());
        // The cast needs the application context to be an Application instance.
        NoHttp.initialize((Application) context.getApplicationContext());
        SketchManager.initConfig(context);
        // Initialization finishes asynchronously: the listener is told true only when the IP
        // request succeeds.
        initIp(listener);
    }


    /**
     * 初始化时获取ip
     */
    private static void initIp(final InitListener listener) {
        AXHttpUtil.requestWithoutEnc(UserAgent.HttpUrlManager.getIp(), new HttpListener<String>() {

            @Override
            public void onSuccess(int what, Response<String> response) {
                String ip = response.get();
                LogUtils.d("getIp onSuccess =" + ip);
                PreferencesUtils.putString(CommonConstants.PreferencesKey.REAL_IP, ip);
                listener.initCallback(true);
            }

            @Override
            public void onFailure(int what, Response<String> response) {
                // On failure the body is only logged, and no IP is stored.
                String ip = response.get();
                LogUtils.d("getIp onFailure =" + ip);
                listener.initCallback(false);
            }
        });
    }

}
