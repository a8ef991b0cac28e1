/*
 * Response wrapper carrying one HomeListInfo in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeListInfo;

/**
 * @desc 功能描述: 首页列表
 */
public class HomeListDTO extends BaseDTO {
	public HomeListInfo data;
}
