/*
 * Names the string keys used to build a request's JSON. Top-level keys cover app, zone, timestamp,
 * id, scene and device, and each nested interface holds the keys for one of those groups, plus geo
 * and network keys. Interface fields are implicitly public static final, so each name is a
 * compile-time constant.
 */
package com.ax.ad.cpc.contract;

public interface RequestConstants {
    String KEY_APP = "app";
    String KEY_ZONE = "zone";
    String KEY_TIMESTAMP = "timestamp";
    String KEY_ID = "id";
    String KEY_SCENE = "scene";
    String KEY_DEVICE = "device";

    public interface App {
        String KEY_APP_NAME = "app_name";
        String KEY_APP_ID = "app_id";
        String KEY_VERSION = "version";
        String KEY_BUNDLE = "bundle";
    }

    public interface Zone {
        /**
         * Same value as the outer KEY_ID; inside Zone this one shadows it, so write
         * RequestConstants.KEY_ID to reach the outer one there.
         */
        String KEY_ID = "id";
        String KEY_MIN_PRICE = "min_price";
        String KEY_NUM = "num";
    }

    public interface Device {

        String KEY_NET_WORK = "net_work";
        String KEY_MODEL = "model";
        String KEY_OS_TYPE = "os_type";
        String KEY_ANDROID_ID = "android_id";
        String KEY_IMSI = "imsi";
        String KEY_IMEI = "imei";
        String KEY_ANDROID_ID_MD5 = "android_id_md5";
        /**
         * Unlike its neighbours this value starts with a capital letter, and JSON keys are
         * case-sensitive, so changing its case makes a different key.
         */
        String KEY_IMEI_MD5 = "Imei_md5";
        String KEY_MAC = "mac";
        String KEY_LANGUAGE = "language";
        String KEY_SCREEN_DENSITY = "density";
        String KEY_ORIENTATION = "orientation";
        String KEY_BRAND = "brand";
        String KEY_OAID = "oaid";
        String KEY_OS_VERSION = "os_version";
        String KEY_MANU = "manu";
        String KEY_SCREEN_PPI = "ppi";
        String KEY_USER_AGENT = "user_agent";
        String KEY_DEVICE_TYPE = "device_type";
        String KEY_HEIGHT = "height";
        String KEY_WIDTH = "width";
        String KEY_GEO = "geo";
    }

    public interface GEO {
        String KEY_LAT = "lat";
        String KEY_LON = "lon";
    }

    /**
     * These keys are separate from Device.KEY_NET_WORK and do not repeat it.
     */
    public interface NetWork {

        String KEY_IP = "ip";
        String KEY_IP_V6 = "ip_v6";
        String KEY_NETWORK_TYPE = "network_type";
        String KEY_ISP_TYPE = "isp_type";
    }

    public interface Scene {
        String KEY_TITLE = "title";
        String KEY_SEARCH_KEY_WORDS = "search_key_words";
        String KEY_REFERRER = "referrer";
        String KEY_CCE = "cce";
    }
}
