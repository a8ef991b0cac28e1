/*
 * Walks both cache directories recursively, summing file lengths to get the size and deleting
 * entries depth-first to clear them. A null or missing directory counts as zero and is skipped.
 */
package com.zenroro.menu.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // A directory adds only its children's lengths, never a size of its own.
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            // Each child is emptied before it is deleted, because File.delete fails on a directory
            // that is not empty.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * For example 512 bytes give "0.5 KB" and 3 * 1024 * 1024 bytes "3 MB".
     */
    private static String getFormatSize(long size) {
        // The steps are powers of 1024: 1,572,864 bytes is 1536 KB, which is not below 1024, so
        // the result is "1.5 MB".
        double kb = size / 1024d;
        if (kb < 1024) {
            return MYDecimalFormat.formatPrice(kb) + " KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return MYDecimalFormat.formatPrice(mb) + " MB";
        }
        return MYDecimalFormat.formatPrice(mb / 1024) + " GB";
    }
}
