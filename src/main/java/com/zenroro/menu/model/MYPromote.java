/*
 * Category record whose JSON keys cname and cpic fill name and icon; icon is an int, so cpic is
 * read as a number.
 */
package com.zenroro.menu.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @desc 功能描述:精选的分类
 */
public class MYPromote extends MYData {
    private static final long serialVersionUID = 1L;

    public String cid;

    @SerializedName("cname")
    public String name;

    @SerializedName("cpic")
    public int icon;

    public ArrayList<SubCategoryInfo> subcategories;

    /**
     * Package-private inner class, so its instances need an enclosing MYPromote.
     */
    class SubCategoryInfo extends MYData {

        public String subcid;
        public String scname;
        public String scpic;
    }

}
