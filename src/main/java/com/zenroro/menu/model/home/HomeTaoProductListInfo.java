/*
 * Same shape as HomeProductListInfo, but its list key holds MYProductInfo items instead.
 */
package com.zenroro.menu.model.home;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

public class HomeTaoProductListInfo extends MYData {
    public int num;
    public int total;

    @SerializedName("list")
    public ArrayList<MYProductInfo> productInfos;
}
