/*
 * A grid cell for one product in the home list: its image, trimmed title and a diner-count line.
 * Tapping it opens the detail screen for the product's id. setData stores the product and redraws,
 * and a null product is ignored.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;

public class HomeProductItemView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;
    private int mPaddingGap = UIUtils.dp2px(5);
    private TextView mNumView;

    private HomeItemInfo mProductInfo;

    public HomeProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_product_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = findViewById(R.id.product_name_view);
        mNumView = findViewById(R.id.num_view);
        setOnClickListener(this);
    }

    public HomeProductItemView(Context context) {
        // Every constructor ends in the three-argument one, so each path inflates the layout and
        // registers the click listener.
        this(context, null);
    }

    public HomeProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setData(HomeItemInfo productInfo) {
        if (productInfo == null) {
            // Ignoring null keeps the previous product on screen.
            return;
        }
        mProductInfo = productInfo;

        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) {
            return;
        }
        // The same placeholder shows while loading, on failure, and when image is null.
        Glide.with(this).load(mProductInfo.image)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder).into(mProductImageView);

        mProductNameView.setText(mProductInfo.title == null ? "" : mProductInfo.title.trim());

        // INVISIBLE keeps the line's space, so cells with and without a count keep the same
        // layout; the text below is set in both cases.
        mNumView.setVisibility(TextUtils.isEmpty(mProductInfo.peoplenum) ? INVISIBLE : VISIBLE);
        mNumView.setText("用餐人数：" + mProductInfo.peoplenum);
    }

    @Override
    public void onClick(View v) {
        // Without an id a tap opens nothing.
        if (mProductInfo != null && !TextUtils.isEmpty(mProductInfo.id)) {
            UiNavigation.startDetailActivity(getContext(), mProductInfo.id);
        }
    }
}
