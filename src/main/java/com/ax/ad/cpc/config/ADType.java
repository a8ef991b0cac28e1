package com.ax.ad.cpc.config;

/**
 * Type code reported to the host for an ad's landing action.
 */
public class ADType {

    /**
     * 2 (deep link) and 3 (download) are reported as they are; every other landing type opens the
     * browser and is reported as 1.
     */
    public static int parseType(int landingPageType) {
        return (landingPageType == 2 || landingPageType == 3) ? landingPageType : 1;
    }
}
