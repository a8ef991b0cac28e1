package com.zenroro.menu.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenroro.menu.dto.CouponLinkDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;
import com.zenroro.menu.utils.UiNavigation;

/**
 * Fetches the coupon link of a goods id and opens it (the goods page when it has no coupon).
 */
public class CouponLinkApi {

    public static void targetCoupon(final Context context, String goodsId) {
        HttpRequest.get("goods/coupon", CouponLinkDTO.class, new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO dto) {
                String link = TextUtils.isEmpty(dto.data.couponClickUrl) ? dto.data.itemUrl : dto.data.couponClickUrl;
                UiNavigation.startActivityWithUri(context, link);
            }
        }, "goodsId", goodsId);
    }
}
