/*
 * Builds the SDK's HTTP identity and ad-request payload. It holds a cached User-Agent string,
 * picks the base and IP-lookup endpoint URLs, and assembles the JSON request body describing the
 * device, ad zone and app. The user agent comes from a framework string resource read through
 * reflection, with a fixed template as fallback; either way the template is filled with a version,
 * locale, model and build fragment. Endpoint URLs prefer a stored BASE_URL_IP override, then
 * choose the debug or release host from AxAdConfig. buildAndroidRequestBody drives the nested
 * HttpUtil builders, whose network block takes its IP from a stored real IP before the local
 * address.
 */
package com.ax.ad.cpc.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ax.ad.cpc.R;
import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.util.AppUtils;
import com.ax.ad.cpc.util.DeviceUtils;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.MD5Utils;
import com.ax.ad.cpc.util.PreferencesUtils;
import com.ax.ad.cpc.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAgent {

    /**
     * Lazily filled by instance(). Access is unsynchronized, so concurrent first calls may each
     * build a value; the last assignment wins.
     */
    private static String userAgent;

    /**
     * Builds only when the cache is empty. Later calls return the stored string even if the locale
     * has changed since.
     */
    public static String instance() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = newInstance();
        }
        return userAgent;
    }

    /**
     * Always builds a fresh string and never writes the cache. The template's first %s receives
     * the device fragment and the second receives "Mobile ".
     */
    public static String newInstance() {
        String userAgent = null;
        try {// Query the user agent alone through system's built-in methods.
            // The static field holds the resource id, hence get(null). Any failure in this block,
            // including a null context from NoHttp, is swallowed and the fallback template is
            // used.
            Class<?> stringClass = Class.forName("com.android.internal.R$string");
            Field field = stringClass.getDeclaredField("web_user_agent");
            int resId = (Integer) field.get(null);

            Context context = NoHttp.getContext();
            userAgent = context.getString(resId);
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(userAgent)) {
            // With the fallback template, the result ends in "Version/5.0 Mobile Safari/533.1"
            // because "Mobile " fills the second placeholder.
            userAgent = "Mozilla/5.0 (Linux; U; Android %s) WebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1";
        }

        Locale loc = Locale.getDefault();
        // Example fragment: release "10", locale en_US, release model "Pixel 3" and build id
        // "QQ1A" give "10; en-us; Pixel 3 Build/QQ1A".
        StringBuffer buffer = new StringBuffer();

        // Major version number
        String version = Build.VERSION.RELEASE;
        // An empty release string falls back to "1.0".
        if (version.length() > 0) {
            buffer.append(version);
        } else {
            // default to "1.0"
            buffer.append("1.0");
        }
        buffer.append("; ");

        String language = loc.getLanguage();
        if (language != null) {
            buffer.append(language.toLowerCase(loc));
            // The country is added after a hyphen and lower-cased with the same locale, but only
            // when it is non-empty.
            String country = loc.getCountry();
            if (!TextUtils.isEmpty(country)) {
                buffer.append("-");
                buffer.append(country.toLowerCase(loc));
            }
        } else {
            // default to "en"
            buffer.append("en");
        }

        // add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            // The model is appended only when the codename is "REL", that is, on release builds.
            String model = Build.MODEL;
            if (model.length() > 0) {
                buffer.append("; ");
                buffer.append(model);
            }
        }

        String build = Build.ID;
        if (build.length() > 0) {
            buffer.append(" Build/");
            buffer.append(build);
        }

        // String.format ignores surplus arguments, so a template with no placeholders is returned
        // unchanged.
        return String.format(userAgent, buffer, "Mobile ");
    }

    /**
     * Http Request Url Manager
     */
    public static class HttpUrlManager {

        /**
         * Default hosts ending in a slash. Paths are appended by plain concatenation, so a stored
         * override needs the same trailing form.
         */
        public static final String RELEASE_URL =
                "https://app.adserver.example/";
        public static final String DEBUG_URL =
                "https://test-adserver.example/";

        public static String baseUrl() {
            // A non-empty stored override replaces the host entirely, regardless of the debug
            // flag.
            String baseUrlIp = PreferencesUtils.getString(CommonConstants.PreferencesKey.BASE_URL_IP, "");
            if (!StringUtils.isEmpty(baseUrlIp)) {
                return baseUrlIp + CommonConstants.BASE_URL;
            }
            if (AxAdConfig.getInstance().isDebug()) {
                return DEBUG_URL + CommonConstants.BASE_URL;
            } else {
                return RELEASE_URL + CommonConstants.BASE_URL;
            }
        }

        public static String getAppId() {
            return AxAdConfig.getInstance().getAppId();
        }

        /**
         * Follows the same precedence as baseUrl(), ending in "ip/get" instead of BASE_URL.
         */
        public static String getIp() {
            String baseUrlIp = PreferencesUtils.getString(CommonConstants.PreferencesKey.BASE_URL_IP, "");
            if (!StringUtils.isEmpty(baseUrlIp)) {
                return baseUrlIp + "ip/get";
            }
            if (AxAdConfig.getInstance().isDebug()) {
                return DEBUG_URL + "ip/get";
            } else {
                return RELEASE_URL + "ip/get";
            }
        }
    }

    /**
     * Http Utils
     */
    public static class HttpUtil {
        /**
         * 组装请求体
         */
        public static String buildAndroidRequestBody(final Context context, String zoneId) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject jsonDevice = buildJsonDevice(context);
                JSONObject jsonZone = buildJsonZone(zoneId);
                JSONObject jsonApp = buildJsonApp(context);

                // The id is a random UUID with hyphens stripped, giving 32 hex characters. The
                // timestamp is epoch milliseconds.
                jsonObject.put("id", UUID.randomUUID().toString().replaceAll("-", ""));
                jsonObject.put("timestamp", System.currentTimeMillis());
                jsonObject.put("device", jsonDevice);
                jsonObject.put("zone", jsonZone);
                jsonObject.put("app", jsonApp);

            } catch (JSONException e) {
                // On a JSONException, the partly filled object is still serialized and returned.
                e.printStackTrace();
            }

            String originStr = jsonObject.toString();
            String replaceStr = context.getString(R.string.slash);
            String newStr = context.getString(R.string.tran_slash);
            // replaceAll treats the first resource string as a regular expression and the second
            // as a replacement, where backslash and $ are special. The substitution runs over the
            // whole serialized body.
            String requestBody = originStr.replaceAll(replaceStr, newStr);
            LogUtils.d(requestBody);
            return requestBody;
        }

        /**
         * 组装手机信息
         */
        public static JSONObject buildJsonDevice(Context context) throws JSONException {
            JSONObject jsonDevice = new JSONObject();
            // device_type and os_type are fixed at 1. The IMEI and Android ID are each read twice,
            // once sent raw and once hashed by MD5Utils.
            jsonDevice.put("device_type", 1);
            jsonDevice.put("imei", DeviceUtils.getIMEI(context));
            jsonDevice.put("Imei_md5", MD5Utils.getMD5str(DeviceUtils.getIMEI(context)));
            jsonDevice.put("android_id", DeviceUtils.getAndroidId(context));
            jsonDevice.put("android_id_md5", MD5Utils.getMD5str(DeviceUtils.getAndroidId(context)));
            jsonDevice.put("oaid", AxAdConfig.getInstance().getOaId());
            jsonDevice.put("mac", DeviceUtils.getMac(context));
            jsonDevice.put("language", DeviceUtils.getSystemLanguage());
            jsonDevice.put("manu", DeviceUtils.getManufacturer());
            jsonDevice.put("brand", DeviceUtils.getDeviceBrand());
            jsonDevice.put("model", DeviceUtils.getSystemModel());
            jsonDevice.put("width", DeviceUtils.getScreenWidthPx(context));
            jsonDevice.put("height", DeviceUtils.getScreenHeightPx(context));
            jsonDevice.put("os_type", 1);
            jsonDevice.put("os_version", DeviceUtils.getSystemVersion());
            jsonDevice.put("user_agent", DeviceUtils.getUserAgent(context));
            // The resolution string is converted to a number by StringUtils.str2double before
            // being sent as density.
            jsonDevice.put("density", StringUtils.str2double(DeviceUtils.getResolution(context)));
            jsonDevice.put("orientation", DeviceUtils.getOrientation(context));
            jsonDevice.put("imsi", DeviceUtils.getIMSI(context));
            jsonDevice.put("net_work", buildJsonNetWork(context));

            jsonDevice.put("geo", buildJsonGeo(context));
            return jsonDevice;
        }

        /**
         * 组装广告位信息
         */
        public static JSONObject buildJsonZone(String zoneId) throws JSONException {
            JSONObject jsonZone = new JSONObject();
            jsonZone.put("id", zoneId);
            // Asks for one ad with a minimum price of 0.
            jsonZone.put("num", 1);
            jsonZone.put("min_price", 0);
            return jsonZone;
        }

        /**
         * 组装应用信息
         */
        public static JSONObject buildJsonApp(Context context) throws JSONException {
            JSONObject jsonApp = new JSONObject();
            // app_id and bundle both carry the package name.
            jsonApp.put("app_id", AppUtils.getPackageName(context));
            jsonApp.put("app_name", AppUtils.getAppName(context));
            jsonApp.put("bundle", AppUtils.getPackageName(context));
            jsonApp.put("version", AppUtils.getVersionName(context));
            return jsonApp;
        }

        /**
         * 组装场景信息
         */
        public static JSONObject buildJsonScene(Context context) throws JSONException {
            // Returns a fixed empty title and referrer; context is not read.
            JSONObject jsonScene = new JSONObject();
            jsonScene.put("title", "");
            jsonScene.put("referrer", "");
            return jsonScene;
        }

        public static JSONObject buildJsonNetWork(Context context) throws JSONException {
            JSONObject jsonNetWork = new JSONObject();
            // The unqualified getIp resolves to HttpUtil.getIp below, not HttpUrlManager.getIp.
            // ip_v6 passes false to getIPAddress, whereas the fallback in getIp passes true.
            jsonNetWork.put("ip", getIp());
            jsonNetWork.put("ip_v6", DeviceUtils.getIPAddress(false));
            jsonNetWork.put("isp_type", DeviceUtils.getSubscriptionOperatorType(context));
            jsonNetWork.put("network_type", DeviceUtils.getNetMode(context));
            return jsonNetWork;
        }

        public static String getIp() {
            // A stored REAL_IP wins; when it is empty, the local address is used.
            String ip = PreferencesUtils.getString(CommonConstants.PreferencesKey.REAL_IP, "");
            if (!StringUtils.isEmpty(ip))
                return ip;
            return DeviceUtils.getIPAddress(true);

        }

        public static JSONObject buildJsonGeo(Context ctx) throws JSONException {
            JSONObject jsonGeo = new JSONObject();
            // Latitude and longitude are always empty strings; ctx is not read.
            jsonGeo.put("lat", "");
            jsonGeo.put("lon", "");
            return jsonGeo;
        }

    }


}
