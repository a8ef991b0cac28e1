// Stands in for com.mia.commons.utils.UIUtils of the mia commons library: screen sizes from the system display metrics.
package com.mia.commons.utils;

import android.content.res.Resources;

public class UIUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
