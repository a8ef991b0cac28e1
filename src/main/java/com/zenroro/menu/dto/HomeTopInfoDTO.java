/*
 * Response wrapper carrying one HomeTopInfo in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeTopInfo;

/**
 * @desc 功能描述: 首页顶部信息
 */
public class HomeTopInfoDTO extends BaseDTO {
    public HomeTopInfo data;
}
