/*
 * Top-of-home data: banner and activity link lists plus a list of promotions.
 */
package com.zenroro.menu.model.home;

import com.zenroro.menu.model.MYData;
import com.zenroro.menu.model.MYPromote;

import java.util.ArrayList;

public class HomeTopInfo extends MYData {

    public ArrayList<BannerInfo> banners;
    public ArrayList<BannerInfo> activitys;
    public ArrayList<MYPromote> promotes;

    /**
     * Non-static inner class, so each instance is tied to an enclosing HomeTopInfo; holds an image
     * URL and its target link.
     */
    public class BannerInfo extends MYData {
        public String img_url;
        public String target_url;
    }
}
