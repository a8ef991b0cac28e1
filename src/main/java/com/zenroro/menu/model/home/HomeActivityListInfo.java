/*
 * Activity entry whose link and image URL are read from the JSON keys activityLink and
 * materialLink.
 */
package com.zenroro.menu.model.home;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYData;

public class HomeActivityListInfo extends MYData {

	@SerializedName(value = "activityLink")
	public String  url;

	@SerializedName(value = "materialLink")
	public String  image_url;

}
