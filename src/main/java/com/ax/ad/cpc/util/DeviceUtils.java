/*
 * Gathers device and network facts, each read fresh at call time from a system service, Build, the
 * default locale, the display resources or the network interfaces. Nothing is cached and the
 * methods share no state, so they may be called in any order. The IMEI, IMSI and operator readers
 * get their TelephonyManager from the private telephony helper, and the string readers that guard
 * against nulls or exceptions return "" instead.
 */
package com.ax.ad.cpc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device facts sent with an ad request. Values the system withholds (no permission, no SIM) are "".
 */
public class DeviceUtils {

    public static String getIMEI(Context context) {
        try {
            // Catching RuntimeException also covers a null TelephonyManager, whose call would
            // throw NullPointerException.
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            // SecurityException without READ_PHONE_STATE, and always from Android 10 on.
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            // Same handling as getIMEI: a null subscriber id or any RuntimeException, such as a
            // missing permission, gives "".
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return the hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or ""
     */
    public static String getMac(Context context) {
        try {
            // Only the interface named wlan0 is read, so a device without it, or one that
            // withholds its hardware address, yields a null address and "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                // b & 0xff turns a signed byte such as -86 into 170, printed as "aa", and the
                // colon is added only once sb holds text, so none leads.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /**
     * @return the display density (pixels per dp) as a number, e.g. "2.0"
     */
    public static String getResolution(Context context) {
        // String.valueOf(float) prints the density as it is, e.g. 2.75 gives "2.75" and 3 gives
        // "3.0".
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    /**
     * @return Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2)
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * @param useIPv4 true: the first IPv4 address, false: the first IPv6 address (without scope)
     * @return the address of a non-loopback interface, or ""
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and addresses are walked in the order the system enumerates them, and the
            // first non-loopback address of the wanted family wins.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                    // With useIPv4 false, any address that is not an Inet4Address matches, that is
                    // an Inet6Address.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        // IPv6 host strings can carry a scope after '%', so "fe80::1%wlan0"
                        // becomes "fe80::1"; IPv4 strings have no '%', indexOf gives -1 and the
                        // host is kept whole.
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    /**
     * @return operator of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none
     */
    public static int getSubscriptionOperatorType(Context context) {
        // String.valueOf turns a null operator code into "null", so the switch never sees null and
        // such a code falls to 0 like any unlisted code.
        switch (String.valueOf(telephony(context).getSimOperator())) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * @return the active network type: "WIFI", "MOBILE", ... or "" with no network
     */
    public static String getNetMode(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Uses the same active-network lookup as AXAdUtil.isNetAvailable, but reports the type
        // even when that network is not yet connected.
        return info == null ? "" : info.getTypeName();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
