/*
 * Response wrapper carrying one HomeBookShelf, itself a list of books, in data.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.HomeBookShelf;

/**
 * 描述: 我的书架
 */
public class HomeBookShelfDTO extends BaseDTO {

	public HomeBookShelf data;
}
