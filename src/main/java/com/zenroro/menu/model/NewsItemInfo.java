/*
 * Data holder for a news entry: time, title, description, picture URL and link.
 */
package com.zenroro.menu.model;

public class NewsItemInfo extends MYData {

    public String ctime;
    public String title;
    public String description;
    public String picUrl;
    public String url;
}
