/*
 * MYData subtype that adds no fields or methods of its own.
 */
package com.zenroro.menu.model.home;

import com.zenroro.menu.model.MYData;

public class HomeAdItemInfo extends MYData {
}
