/*
 * Item shown in home lists and detail views, parsed by Gson: title, image, text, people count,
 * timings, category id, material and process lists. It also holds two loosely typed ad objects
 * that are not tied to any JSON key.
 */
package com.zenroro.menu.model.home;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

public class HomeItemInfo extends MYData {

    public String label;

    public String tag;

    /**
     * The JSON keys differ from the field names here: commit_user fills user_name, pic fills image
     * and name fills title.
     */
    @SerializedName(value = "commit_user")
    public String user_name;

    public String head_image;

    @SerializedName(value = "pic")
    public String image;

    @SerializedName(value = "name")
    public String title;

    public String content;

    public String peoplenum;

    public String cookingtime;

    public String preparetime;

    public String classid;

    public ArrayList<MaterialInfo> material;

    public ArrayList<ProcessInfo> process;

    public boolean isShow;

    public Object mAdBean;

    public Object mAdData;
}
