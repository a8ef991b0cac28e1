/*
 * Titled recommendation group with its own id and a list of BookInfo.
 */
package com.zenroro.menu.model;

import java.util.ArrayList;

public class HomeRecommendInfo extends MYData{
    public String title;
    public String recommendId;
    public ArrayList<BookInfo> books;
}
