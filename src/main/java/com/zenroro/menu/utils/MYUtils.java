/*
 * Both overloads end in one short Toast on the application context, so they need no activity. The
 * resource overload resolves the string first.
 */
package com.zenroro.menu.utils;

import android.widget.Toast;

import com.zenroro.menu.application.MyApplication;

/**
 * Toasts shown with the application context.
 */
public class MYUtils {

    public static void showToastMessage(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(int resId) {
        showToastMessage(MyApplication.getInstance().getString(resId));
    }
}
