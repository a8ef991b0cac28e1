/*
 * Product entry parsed by Gson, holding prices, coupon value, images and link. Helpers format the
 * prices, and a comparator orders products by status.
 */
package com.zenroro.menu.model.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zenroro.menu.model.MYData;
import com.zenroro.menu.utils.MYDecimalFormat;

import java.util.Comparator;

public class MYProductInfo extends MYData {

    private static final long serialVersionUID = 3110255244755075679L;

    public String marketingMainPic;

    public String title;

    @SerializedName(value = "dtitle")
    public String  name;

    /**
     * Gson maps actualPrice, originalPrice and couponPrice onto these fields; the two prices are
     * doubles and the coupon is a float.
     */
    @SerializedName(value = "actualPrice")
    public double sale_price;

    @SerializedName(value = "originalPrice")
    public double  market_price;

    @SerializedName(value = "couponPrice")
    public float  coupon;

    public String   goodsId;

    public String	mainPic;

    public int status;

    public float commission;

    @SerializedName(value = "couponLink")
    public String url;

    public boolean isShow;

    public Object mAdBean;

    public MYProductInfo() {
    }


    /**
     * Orders by status from highest to lowest. -(a - b) equals b - a, so compare(2, 5) gives 3 and
     * status 5 sorts before 2. A null argument throws inside the try; the trace is printed and the
     * pair counts as equal.
     */
    public static class GiftComparator implements Comparator<MYProductInfo> {
        public int compare(MYProductInfo lhs, MYProductInfo rhs) {
            try {
                int a = lhs.status;
                int b = rhs.status;
                return -(a - b);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }


    /**
     * Returns mainPic when it is non-empty, otherwise an empty string, never null.
     */
    public String getFirstPic() {
        if (mainPic != null && !TextUtils.isEmpty(mainPic)) {
            return mainPic;
        }
        return "";
    }

    /**
     * Both price getters pass the raw numeric value to MYDecimalFormat.formatPrice for display.
     */
    public String getSalePrice() {
        return MYDecimalFormat.formatPrice(sale_price);
    }

    public String getMarketPrice() {
        return MYDecimalFormat.formatPrice(market_price);
    }

    /**
     * Only a strictly positive market price counts; 0, which the field keeps when the
     * originalPrice key is absent, gives false.
     */
    public boolean hasMarketPrice() {
        if (market_price > 0) {
            return true;
        }
        return false;
    }

}
