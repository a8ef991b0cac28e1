/*
 * Response wrapper carrying one UserInfo in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.UserInfo;

public class UserInfoDTO extends BaseDTO{
    public UserInfo data;

}
