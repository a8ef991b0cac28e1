/*
 * Response wrapper carrying one HomeItemInfo under result rather than data.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeItemInfo;

/**
 * @desc 功能描述:商品详情
 */
public class HomeItemDetailDTO extends BaseDTO {
	public HomeItemInfo result;
}
