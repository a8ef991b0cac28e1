/*
 * First-level category cell that shows a CategoryInfo's name and selection state and reports taps
 * to a listener. The cell does not change its own selection on tap. What it shows changes only
 * when setData is called again with a CategoryInfo whose isSelect differs.
 */
package com.zenroro.menu.model.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenroro.menu.R;
import com.zenroro.menu.model.CategoryInfo;

public class CategoryOneItemView extends FrameLayout implements View.OnClickListener {

    private TextView mItemView;
    private CategoryInfo mCategoryInfo;
    private OnCategoryClickListener mListener;

    public CategoryOneItemView(Context context) {
        this(context, null);
    }

    public CategoryOneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.category_one_item_view, this);
        mItemView = findViewById(R.id.item_view);
        setOnClickListener(this);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns tap
     * reporting off.
     */
    public void setListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public void setData(CategoryInfo categoryInfo) {
        if (categoryInfo == null) {
            return;
        }
        mCategoryInfo = categoryInfo;
        mItemView.setText(categoryInfo.name);
        // Sets the selected state from isSelect on every call, so a reused view never keeps the
        // previous item's selection.
        mItemView.setSelected(categoryInfo.isSelect);
    }

    @Override
    public void onClick(View v) {
        // Without a listener taps are ignored; a tap before setData passes null to the listener.
        if (null != mListener) {
            mListener.onCategoryClickListener(mCategoryInfo);
        }
    }

    /**
     * Callback through which the parent learns which category was tapped.
     */
    public interface OnCategoryClickListener {
        public void onCategoryClickListener(CategoryInfo categoryInfo);
    }
}
