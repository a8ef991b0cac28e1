/*
 * Category node whose list holds child CategoryInfo entries, forming a tree.
 */
package com.zenroro.menu.model;

import java.util.ArrayList;

public class CategoryInfo extends MYData{

		public String name;
		public String parentid;
		public String classid;

	public ArrayList<CategoryInfo> list;
	public boolean isSelect;

}
