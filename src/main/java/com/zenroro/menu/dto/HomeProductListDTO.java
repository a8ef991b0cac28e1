/*
 * Response wrapper carrying one HomeProductListInfo under result rather than data.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeProductListInfo;

/**
 * @desc 功能描述: 首页商品列表
 */
public class HomeProductListDTO extends BaseDTO {
    public HomeProductListInfo result;
}
