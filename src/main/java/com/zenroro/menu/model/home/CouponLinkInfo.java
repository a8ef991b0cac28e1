/*
 * Holds a product's coupon links and coupon counts, all kept as strings as received.
 */
package com.zenroro.menu.model.home;

import com.zenroro.menu.model.MYData;

public class CouponLinkInfo extends MYData{

    public String itemUrl;

    public String couponClickUrl;

    public String couponRemainCount;

    public String couponTotalCount;

    public String shortUrl;

    public String tpwd;

}
