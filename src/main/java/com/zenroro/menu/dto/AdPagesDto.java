/*
 * Response wrapper whose data field holds one AdPagesModel, beside BaseDTO's status fields.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.AdPagesModel;

public class AdPagesDto extends BaseDTO {

	private static final long serialVersionUID = 1L;

	public AdPagesModel data;
}
