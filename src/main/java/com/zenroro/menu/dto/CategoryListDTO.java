/*
 * Response wrapper whose result field holds a list of CategoryInfo nodes.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.CategoryInfo;

import java.util.ArrayList;

public class CategoryListDTO extends BaseDTO{

	public ArrayList<CategoryInfo> result;
}
