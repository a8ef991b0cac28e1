/*
 * Navigation bar response: the JSON object under content becomes a wrapper of colours, an int
 * switch and the bottom_bar icon list.
 */
package com.zenroro.menu.dto;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYTabBarIcon;

import java.util.List;

/**
 * @desc 功能描述: 首页导航
 */
public class TabBarIconDto extends BaseDTO {
    @SerializedName("content")
    public TabBarIconWrapper icons;


    public static class TabBarIconWrapper {
        public String bg_color;
        public String unselect_word_color;
        public int recommend_switch;
        public String select_word_color;
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;
    }

    /**
     * Gives null when content is absent; otherwise the wrapper's list, which can itself be null.
     */
    public List<MYTabBarIcon> getIcons() {
        return icons==null?null:icons.icons;
    }
}
