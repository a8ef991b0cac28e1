/*
 * Paged response wrapper: current page, total count, total pages, and this page's items.
 */
package com.zenroro.menu.model.home;

import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

public class HomeListInfo extends MYData {
    public int currPage;
    public int totalCount;
    public int totalpages;
    public ArrayList<HomeItemInfo> dataList;
}
