/*
 * Fixed ids for the views each ad format builds in code. Ids of one format share every digit
 * except the last two, and the last two name the view's role in that format.
 */
package com.ax.ad.cpc.contract;

/**
 * Ids of the views the SDK builds in code; each id is distinct.
 */
public class ViewIDConstants {
    // 开屏
    public static final int ID_FULL_CONTENT = 0x0AD00101;
    public static final int ID_FULL_IMAGE = 0x0AD00102;
    public static final int ID_FULL_TIMING = 0x0AD00103;
    public static final int ID_FULL_LOGO = 0x0AD00104;
    public static final int ID_FULL_WEB_CONTENT = 0x0AD00105;
    // 全屏视频
    public static final int ID_VIDEO_CONTENT = 0x0AD00201;
    public static final int ID_VIDEO_VIEW = 0x0AD00202;
    public static final int ID_VIDEO_CLOSE = 0x0AD00203;
    public static final int ID_VIDEO_LOGO = 0x0AD00204;
    public static final int ID_VIDEO_WEB_CONTENT = 0x0AD00205;
    // Banner
    public static final int ID_BANNER_CONTENT = 0x0AD00301;
    public static final int ID_BANNER_IMAGE = 0x0AD00302;
    /**
     * Banner defines no id ending in 03; its logo keeps the 04 ending that the logo has in every
     * other format.
     */
    public static final int ID_BANNER_LOGO = 0x0AD00304;
    public static final int ID_BANNER_WEB_CONTENT = 0x0AD00305;
    // 插屏
    public static final int ID_INTER_CONTENT = 0x0AD00401;
    public static final int ID_INTER_IMAGE = 0x0AD00402;
    public static final int ID_INTER_CLOSE = 0x0AD00403;
    public static final int ID_INTER_LOGO = 0x0AD00404;
    public static final int ID_INTER_WEB_CONTENT = 0x0AD00405;
}
