/*
 * Banner data for a topic, with two image lists and helpers that choose which image to show.
 */
package com.zenroro.menu.model.home;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

public class HomeBannerInfo extends MYData {

    @SerializedName(value = "banner")
    public ArrayList<String> bannerList;

    public ArrayList<String> topBanner;

    public String topicId;

    public String topicName;

    /**
     * Prefers the first entry of bannerList (JSON key banner), then the first of topBanner, else
     * an empty string; for example, an empty bannerList with topBanner [a, b] gives a.
     */
    public String getImageUrl() {
        if (bannerList != null && !bannerList.isEmpty()) {
            return bannerList.get(0);
        }
        if (topBanner != null && !topBanner.isEmpty()) {
            return topBanner.get(0);
        }
        return "";
    }

    /**
     * True only when both lists are null or empty, the case in which getImageUrl falls through to
     * its final empty string.
     */
    public boolean isNoImage() {
        if ((topBanner != null && !topBanner.isEmpty())
                || (bannerList != null && !bannerList.isEmpty())) {
            return false;
        }
        return true;
    }
}
