package com.ax.ad.cpc.pkg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer. From Android 7 the file goes out as a content
 * URI of the FileProvider declared with authority "<package>.axfileprovider"
 * (res/xml/ax_download_paths.xml).
 */
public class AppInstaller {
    private static AppInstaller instance;
    private final Context context;

    private AppInstaller(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new AppInstaller(context);
        }
        return instance;
    }

    public void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".axfileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
