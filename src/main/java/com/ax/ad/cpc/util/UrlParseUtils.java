package com.ax.ad.cpc.util;

import com.ax.ad.cpc.model.ClickTouchBean;

/**
 * Fills the macros of click tracker URLs.
 */
public class UrlParseUtils {

    /**
     * Replaces __DOWN_X__, __DOWN_Y__, __UP_X__ and __UP_Y__ in url with the touch coordinates
     * (pixels in the clicked view) of bean.
     */
    public static String replaceClick(String url, ClickTouchBean bean) {
        return url.replace("__DOWN_X__", String.valueOf(bean.downX))
                .replace("__DOWN_Y__", String.valueOf(bean.downY))
                .replace("__UP_X__", String.valueOf(bean.upX))
                .replace("__UP_Y__", String.valueOf(bean.upY));
    }
}
