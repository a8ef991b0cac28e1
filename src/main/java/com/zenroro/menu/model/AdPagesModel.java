/*
 * Ad record of text, image, link and two URL lists; the JSON key htmlUrl fills downloadUrl, and
 * equality comes from MYData's id.
 */
package com.zenroro.menu.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 描述: 广告数据
 */
public class AdPagesModel extends MYData {

	// 广告名字
	public String name;
	// 广告主题
	public String title;
	// 广告内容
	public String description;

	// 广告图片
	public String imageUrl;
	public String desc;
	public String createTime;

	public long time;
	public String type;

	// 广告下载地址
	@SerializedName("htmlUrl")
	public String downloadUrl;
	public String deepUrl;

	/**
	 * Null when the key is absent from the JSON.
	 */
	public ArrayList<String> showUrls;
	public ArrayList<String> clickUrls;

}
