/*
 * Book shelf payload: a list of BookInfo plus MYData's id.
 */
package com.zenroro.menu.model;

import java.util.ArrayList;

public class HomeBookShelf extends MYData {

	public ArrayList<BookInfo> books;
}
