/*
 * Response wrapper carrying one HomeTaoProductListInfo in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.home.HomeTaoProductListInfo;

public class HomeTaoProductListDTO extends BaseDTO {

    public HomeTaoProductListInfo data;
}
