package com.zenroro.menu.utils;

import java.text.DecimalFormat;

/**
 * Prices with at most two decimals and no trailing zeros: 12.50 shows as 12.5, 3.00 as 3.
 */
public class MYDecimalFormat {

    public static String formatPrice(double price) {
        return new DecimalFormat("0.##").format(price);
    }
}
