/*
 * Response wrapper carrying a list of HomeRecommendInfo groups in data.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendListDTO extends BaseDTO {
    public ArrayList<HomeRecommendInfo> data;
}
