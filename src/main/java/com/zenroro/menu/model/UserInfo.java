/*
 * Holds the user id and session credentials, filled by Gson from the JSON keys userId, accessToken
 * and accessKey rather than from the field names.
 */
package com.zenroro.menu.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */

public class UserInfo extends MYData {

    @SerializedName(value = "userId")
    public String user_id;

    @SerializedName(value = "accessToken")
    public String auth_session;

    @SerializedName(value = "accessKey")
    public String access_Key;
}
