/*
 * Second-level category cell that shows a CategoryInfo's name and, when tapped, opens the product
 * list for that category's classid and name. Unlike the first-level cell, it navigates by itself,
 * and its click path calls no listener.
 */
package com.zenroro.menu.model.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenroro.menu.R;
import com.zenroro.menu.model.CategoryInfo;
import com.zenroro.menu.utils.UiNavigation;

public class CategoryTwoItemView extends FrameLayout implements View.OnClickListener {

    private TextView mItemView;
    private CategoryInfo mCategoryInfo;

    private boolean isSelect;

    private OnCategoryClickListener mListener;

    public CategoryTwoItemView(Context context) {
        this(context, null);
    }

    public CategoryTwoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.category_two_item_view, this);
        mItemView = findViewById(R.id.item_view);
        setOnClickListener(this);
    }

    /**
     * Null input leaves the previously shown category, and its tap target, unchanged.
     */
    public void setData(CategoryInfo categoryInfo) {
        if (categoryInfo == null) {
            return;
        }
        mCategoryInfo = categoryInfo;
        mItemView.setText(categoryInfo.name);
    }

    @Override
    public void onClick(View v) {
        // Taps before any setData are ignored because no category is stored yet; afterwards the
        // stored classid and name are passed on as they are.
        if (null != mCategoryInfo) {
            UiNavigation.startCategoryProductListActivity(getContext(), mCategoryInfo.classid,mCategoryInfo.name);
        }
    }

    public interface OnCategoryClickListener {
        public void onCategoryClickListener(CategoryInfo categoryInfo);
    }
}
