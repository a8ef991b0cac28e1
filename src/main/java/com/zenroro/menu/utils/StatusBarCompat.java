package com.zenroro.menu.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes room for the status bar above a screen's top bar when the content is drawn under it.
 */
public class StatusBarCompat {

    /**
     * Adds the status bar height to the view's top padding (and to its height when fixed), only
     * if the activity lays its content under the status bar.
     */
    public static void adjustTopNavigationHeight(Activity activity, View view) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            return;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
    }
}
