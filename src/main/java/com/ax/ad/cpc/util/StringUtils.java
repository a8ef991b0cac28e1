package com.ax.ad.cpc.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return the number in str, or 0 when str is not a number
     */
    public static double str2double(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
