/*
 * Response wrapper carrying a list of MYProductInfo entries in data.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.MYProductInfo;

import java.util.ArrayList;

/**
 * 热卖商品
 */
public class HotProductListDTO extends BaseDTO {
	public ArrayList<MYProductInfo> data;
}
