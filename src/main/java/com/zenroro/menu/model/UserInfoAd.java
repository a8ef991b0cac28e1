/*
 * Carries the user's icon and name together with a list of banner entries used as ads.
 */
package com.zenroro.menu.model;

import com.zenroro.menu.model.home.HomeTopInfo;

import java.util.ArrayList;

public class UserInfoAd extends MYData {

    public String user_icon;
    public String user_name;
    public ArrayList<HomeTopInfo.BannerInfo> ad_list;

}
