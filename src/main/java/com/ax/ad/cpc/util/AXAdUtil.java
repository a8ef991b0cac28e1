/*
 * Stateless static helpers: a null-or-empty string test, a short toast, a human-readable byte size
 * and a check that the active network is connected.
 */
package com.ax.ad.cpc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Locale;

public class AXAdUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return the size with a unit, e.g. "512B", "1.50KB", "2.25MB"
     */
    public static String convertFileSize(long size) {
        // Units are powers of 1024, e.g. 1536 bytes reaches kb but not mb, so it prints 1536/1024
        // as "1.50KB", while 1023 prints "1023B".
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            // Locale.US keeps the decimal separator a dot whatever the device language is.
            return String.format(Locale.US, "%.2fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.US, "%.2fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.US, "%.2fKB", (float) size / kb);
        }
        return size + "B";
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no default network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
