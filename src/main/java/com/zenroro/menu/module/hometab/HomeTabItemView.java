/*
 * Card view for one home item. The constructor inflates its layout and caches the child views.
 * setData stores the item and fills the product image, trimmed title, circular user avatar, label
 * and user name. Glide shows the placeholder while loading, on error and when the URL is null.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.mia.commons.utils.UIUtils;

public class HomeTabItemView extends LinearLayout implements View.OnClickListener {
    private HomeItemInfo mItemInfo;
    /**
     * 5 dp converted to pixels once, when the view is constructed.
     */
    private int mPaddingGap= UIUtils.dp2px(5.0F);

    private SimpleDraweeView mProductImageView, mUserIconView;
    private TextView mProductNameView, mLabelView,mUserNameView;

    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below can find them.
        inflate(context, R.layout.home_tab_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = findViewById(R.id.product_name_view);
        mUserIconView = findViewById(R.id.user_icon_view);
        mLabelView = findViewById(R.id.label_view);
        mUserNameView = findViewById(R.id.user_name_view);
        setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
    }

    public void setData(HomeItemInfo item){
        // A null item is ignored, so the view keeps whatever it showed before.
        if (item == null) {
            return;
        }
        this.mItemInfo = item;

        refreshProductView();
    }

    private void refreshProductView() {
        if (mItemInfo == null) {
            return;
        }

        Glide.with(this)
                .load(mItemInfo.image)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mProductImageView);

        // A null title shows as empty text; otherwise surrounding spaces are trimmed, so "  Cake "
        // becomes "Cake".
        String productName = (mItemInfo.title == null) ? "" : mItemInfo.title.trim();
        mProductNameView.setText(productName);
        // CircleCrop trims the avatar bitmap to a circle, and the fallback image is used when
        // head_image is null.
        Glide.with(this)
                .load(mItemInfo.head_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mUserIconView);
        mLabelView.setText(mItemInfo.label);
        mUserNameView.setText(mItemInfo.user_name);
    }

}
