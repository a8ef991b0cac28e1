package com.ax.ad.cpc.sdk;

/**
 * Parameters of one ad request, built by the host: the zone id, the accepted image size and the
 * splash countdown seconds.
 */
public class AdSlot {
    private String adId;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private int timingNum;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setImageAcceptedSize(int width, int height) {
        this.imgAcceptedWidth = width;
        this.imgAcceptedHeight = height;
    }

    public int getTimingNum() {
        return timingNum;
    }

    public void setTimingNum(int timingNum) {
        this.timingNum = timingNum;
    }
}
