/*
 * Response wrapper carrying a list of HomeActivityListInfo entries in data with BaseDTO status.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeActivityListInfo;

import java.util.ArrayList;

/**
 * 描述: 首页活动列表
 */
public class HomeActivityListDTO extends BaseDTO {

	public ArrayList<HomeActivityListInfo> data;
}
