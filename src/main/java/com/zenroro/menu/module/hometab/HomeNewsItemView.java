/*
 * A clickable cell showing one news entry's picture and title, which opens the entry's url when
 * tapped. setData stores the entry and redraws. Taps before any data, or on an entry with an empty
 * url, do nothing.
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
import com.zenroro.menu.model.NewsItemInfo;
import com.zenroro.menu.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;

public class HomeNewsItemView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView mImageView;
    private TextView mTitleView;
    private int mPaddingGap = UIUtils.dp2px(5);

    private NewsItemInfo mNewsInfo;

    public HomeNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_item_view, this);
        mImageView = findViewById(R.id.image_view);
        mTitleView = findViewById(R.id.title_view);
        setOnClickListener(this);
    }

    public HomeNewsItemView(Context context) {
        // Every constructor ends in the three-argument one, so each path inflates the layout and
        // registers the click listener.
        this(context, null);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setData(NewsItemInfo newsInfo) {
        if (newsInfo == null) {
            // A null entry is ignored, so the view keeps showing the previous one.
            return;
        }
        mNewsInfo = newsInfo;

        refreshNewsView();
    }

    private void refreshNewsView() {
        if (mNewsInfo == null) {
            return;
        }
        // The same placeholder shows while loading, on failure, and when picUrl is null.
        Glide.with(this).load(mNewsInfo.picUrl)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder).into(mImageView);

        // A null title shows as empty text; otherwise surrounding whitespace is trimmed.
        mTitleView.setText(mNewsInfo.title == null ? "" : mNewsInfo.title.trim());
    }

    @Override
    public void onClick(View v) {
        if (mNewsInfo != null && !TextUtils.isEmpty(mNewsInfo.url)) {
            UiNavigation.startActivityWithUri(getContext(), mNewsInfo.url);
        }
    }
}
