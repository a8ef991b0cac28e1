package com.ax.ad.cpc.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.ContextHolder;

import java.util.List;

/**
 * Tracker hits and the landing actions that leave the app.
 */
public class WebUtil {

    /**
     * Requests every tracker URL, ignoring the answers.
     */
    public static void reportUrl(List<String> urls) {
        if (urls == null) return;
        for (String url : urls) {
            AXHttpUtil.requestWithoutEnc(url);
        }
    }

    /**
     * Opens the ad's deep link; when no app takes it (or it has none), its landing page opens in
     * the browser.
     */
    public static void openDeepLink(AxNativeModel model) {
        String deepUrl = model.deepInfo != null ? model.deepInfo.deepUrl : null;
        if (!StringUtils.isEmpty(deepUrl) && startView(deepUrl)) {
            return;
        }
        openBrowser(model.landingPageUrl);
    }

    public static void openBrowser(String url) {
        if (!startView(url)) {
            LogUtils.e("no app opens " + url);
        }
    }

    private static boolean startView(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ContextHolder.getGlobalAppContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
