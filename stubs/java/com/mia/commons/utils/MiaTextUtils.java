// Stands in for com.mia.commons.utils.MiaTextUtils of the mia commons library: strings of the app context given to MiaCommons.init.
package com.mia.commons.utils;

import com.mia.commons.MiaCommons;

public class MiaTextUtils {

    public static String getString(int resId) {
        return MiaCommons.getContext().getString(resId);
    }
}
