/*
 * Tab bar icon with selected and unselected images read from JSON keys image_selected and
 * image_unselected, plus a title and a url.
 */
package com.zenroro.menu.model;

import com.google.gson.annotations.SerializedName;

public class MYTabBarIcon extends MYData {
    @SerializedName("image_selected")
    public String imageSelected;
    @SerializedName("image_unselected")
    public String imageUnselected;

    public String title;

    public String url;

    public static final int ICON_TYPE_FLOAT = 0;
    public static final int ICON_TYPE_TAB_BAR = 1;
}
