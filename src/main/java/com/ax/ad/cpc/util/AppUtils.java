/*
 * Reads the host app's display label, package name and manifest version name from a Context.
 */
package com.ax.ad.cpc.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getAppName(Context context) {
        // The label resource is resolved in the device's current language.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * @return the versionName of the manifest, or "" when the package is not found
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and callers then get "" just as for
            // NameNotFoundException.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
