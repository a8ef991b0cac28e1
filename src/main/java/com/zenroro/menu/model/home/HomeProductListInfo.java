/*
 * List response whose items arrive under the JSON key list, together with the num and total
 * counts.
 */
package com.zenroro.menu.model.home;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

public class HomeProductListInfo  extends MYData{
    public int num;
    public int total;

    @SerializedName("list")
    public ArrayList<HomeItemInfo> productInfos;
}
