/*
 * Response wrapper carrying one UserInfoAd in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.UserInfoAd;

public class UserInfoAdDTO extends BaseDTO {
    public UserInfoAd data;
}
