/*
 * Shows one product card, filled from an MYProductInfo passed to setData: image, title, and
 * coupon, commission, original-price and sale-price lines. Each line is hidden when its value is
 * missing or not positive. Tapping the card hands the product's goodsId to the coupon link API.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.api.CouponLinkApi;
import com.zenroro.menu.model.home.MYProductInfo;
import com.zenroro.menu.utils.MYDecimalFormat;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {
    private SimpleDraweeView mSkuImageView;
    private TextView mTitleTextView;
    private TextView mCouponView;
    private TextView mCommissionView;
    private DeleteLineTextView mSecondKillOrignalPriceView;
    private TextView mSecondKillSalePriceView;
    /**
     * Null until setData is called. onClick checks for null, but showItem assumes the value is
     * set.
     */
    private MYProductInfo mCurrentItemInfo;
    private Context mContext;

    public HomeHotProductItemView(Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public HomeHotProductItemView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        mContext = context;
        inflate(context, R.layout.home_hot_product_item_view, this);
        initView();
    }

    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOrignalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);

        setOnClickListener(this);
    }

    /**
     * itemInfo must not be null, since showItem dereferences it straight away.
     */
    public void setData(MYProductInfo itemInfo){
        mCurrentItemInfo = itemInfo;
        showItem();
    }

    private void showItem() {
        // Glide shows place_holder while loading, on load failure, and as the fallback when
        // getFirstPic returns null.
        Glide.with(this)
            .load(mCurrentItemInfo.getFirstPic())
            .placeholder(R.drawable.place_holder)
            .error(R.drawable.place_holder)
            .fallback(R.drawable.place_holder)
            .into(mSkuImageView);
        // Hidden when the title is null or empty, so a view given new data never keeps a stale
        // title.
        if (!TextUtils.isEmpty(mCurrentItemInfo.title)) {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title);
        } else {
            mTitleTextView.setVisibility(GONE);
        }

        setSecondKillPrice();

    }

    private void setSecondKillPrice() {
        // The text is built even when the amount is zero; only visibility depends on the amount.
        // For example, coupon 0 hides mCouponView, while coupon 5 shows it.
        String couponStr = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);
        mCouponView.setText(couponStr);
        mCouponView.setVisibility(mCurrentItemInfo.coupon > 0 ? View.VISIBLE : View.GONE);

        String commissionStr = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);
        // Same rule as the coupon line: a commission of zero or less hides the view.
        mCommissionView.setVisibility(mCurrentItemInfo.commission > 0 ? View.VISIBLE : View.GONE);
        mCommissionView.setText(commissionStr);

        // Visibility follows the raw market_price field, while the displayed text comes from
        // getMarketPrice.
        mSecondKillOrignalPriceView.setVisibility(mCurrentItemInfo.market_price > 0?View.VISIBLE : View.GONE);
        mSecondKillOrignalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());
        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // A missing item or an empty goodsId makes the tap do nothing.
        if(mCurrentItemInfo != null && !TextUtils.isEmpty(mCurrentItemInfo.goodsId)){
            CouponLinkApi.targetCoupon(getContext(), mCurrentItemInfo.goodsId);
        }
    }
}
