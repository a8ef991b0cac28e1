package com.ax.ad.cpc.file;

import android.content.Context;
import android.os.Environment;

import com.ax.ad.cpc.http.NoHttp;

import java.io.File;

/**
 * Where the SDK keeps its files.
 */
public class FileSystem {

    /**
     * The app's own download folder on external storage (no storage permission needed), or its
     * internal files folder when there is no external storage.
     */
    public static String getDownloadPath() {
        Context context = NoHttp.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }
}
