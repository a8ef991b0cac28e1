/*
 * Response wrapper carrying the HomeBannerInfo list in data alongside BaseDTO's status code and
 * message.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeBannerInfo;

import java.util.ArrayList;

/**
 * 描述: 首页Banner图片列表
 */
public class HomeBannerInfoDTO extends BaseDTO {
    public ArrayList<HomeBannerInfo> data;
}
