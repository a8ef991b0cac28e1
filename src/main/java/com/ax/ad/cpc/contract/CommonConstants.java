/*
 * Holds process-wide values: a Handler on the main Looper for posting work to the UI thread, the
 * request path, the SDK version, a seconds-precision date pattern, two timing values, preference
 * and cache key names, and one shared ad bean.
 */
package com.ax.ad.cpc.contract;

import android.os.Handler;
import android.os.Looper;

import com.ax.ad.cpc.model.DownloadBean;

public class CommonConstants {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final String BASE_URL = "server/ad/json/v2";


    //SDK版本
    public static final String VERSION = "1.0.2";
    public static final String DATE_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    //记录操作的时间间隔
    public static int ACTION_TIME = 5 * 60 * 1000;
    //记录操作的频率
    public static int ACTION_FREQUENCY = 5 * 1000;

    public static final String APPINFO = "adInfo";
    public static final String HISTORY = "process_cache";
    public static final String PREVIOUS = "previous_cache";
    public static final String DESTROY_TIME = "destroyTime";

    public interface PreferencesKey{
        String BASE_URL_IP = "base_url_ip";
        String REAL_IP = "real_ip";
        String KEY_OAID = "oaid";
    }

    /**
     * This is not final, so any code can replace it and all readers see the same bean.
     */
    public static DownloadBean adBean;
}
