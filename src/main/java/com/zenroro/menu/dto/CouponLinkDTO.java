/*
 * Response wrapper carrying one CouponLinkInfo in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.CouponLinkInfo;

/**
 * 优惠券链接
 */
public class CouponLinkDTO extends BaseDTO {
	public CouponLinkInfo data;
}
