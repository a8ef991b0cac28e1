/*
 * Response wrapper whose list of NewsItemInfo sits in a field named newslist.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.NewsItemInfo;

import java.util.ArrayList;

public class HomeNewsListDTO extends BaseDTO {
	public ArrayList<NewsItemInfo> newslist;
}
