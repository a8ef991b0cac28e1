/*
 * Book record with text fields, a list of type names and a nested latest-chapter entry;
 * getTypeString turns that list into one string.
 */
package com.zenroro.menu.model;

import java.util.ArrayList;

public class BookInfo extends MYData {
    public String name;
    public String author;
    public String desc;
    public String description;
    public String imageUrl;
    public String downloadUrl;

    public String publishTime;
    public ArrayList<String> typeList;

    public int status;
    public String statusName;

    public String readProgress;
    public String createTime;

    // 最新章节
    public Catalogue latest_catalogue;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing BookInfo.
     */
    public class Catalogue extends MYData{
        public String chapter;
        public String chapter_name;
        public String update_time;
    }

    /**
     * Joins entries with " / ", e.g. ["A", "B"] gives "A / B"; one entry gets no separator, and a
     * null or empty list gives an empty string.
     */
    public String getTypeString(){
        if (this.typeList == null || this.typeList.isEmpty()){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i< this.typeList.size();i++){
            if (i!=0){
                builder.append(" / ");
            }
            builder.append(this.typeList.get(i));
        }
        return builder.toString();
    }
}
