/*
 * One column of the operation strip: a top entry and an optional bottom entry, each with a round
 * icon and a name. fillData stores each MYPromote as the tag of its tappable area. onClick reads
 * the tag back, opens a category product list for entries with a cid, and hands the others to the
 * listener set through setListener.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenroro.menu.R;
import com.zenroro.menu.model.MYPromote;
import com.zenroro.menu.utils.UiNavigation;

public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {
    private View mTopView;
    private ImageView mTopIcon;
    private TextView mTopName;
    private View mBottomView;
    private ImageView mBottomIcon;
    private TextView mBottomName;
    private HomeOperationColumnView.OnFunctionAreaItemClick mClickListener;

    public HomeOperationColumnItemView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Stacks the top entry above the bottom one.
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_operation_column_item_view, this);
        mTopView = findViewById(R.id.top_item);
        mTopView.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottom_item);
        mBottomView.setOnClickListener(this);
        mTopIcon = findViewById(R.id.top_icon);
        mTopName = findViewById(R.id.top_name);
        mBottomIcon = findViewById(R.id.bottom_icon);
        mBottomName = findViewById(R.id.bottom_name);
    }

    /**
     * top is read without a null check, so it must be non-null; a null bottom hides the lower
     * half.
     */
    public void fillData(MYPromote top, MYPromote bottom) {
        mTopName.setText(top.name);

        // CircleCrop crops the icon to a circle.
        Glide.with(this).load(top.icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mTopIcon);
        mTopView.setTag(top);
        if (bottom == null) {
            mBottomView.setVisibility(GONE);
        } else {
            mBottomView.setVisibility(VISIBLE);
            Glide.with(this).load(bottom.icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mBottomIcon);
            mBottomName.setText(bottom.name);
            mBottomView.setTag(bottom);
        }
    }

    public void setListener(HomeOperationColumnView.OnFunctionAreaItemClick clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Colours both names, including a hidden bottom one.
     */
    public void setTextColor(int color) {
        mTopName.setTextColor(color);
        mBottomName.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // The tag comes from fillData; an area without one does nothing.
        MYPromote item = (MYPromote) v.getTag();

        if (item == null) {
            return;
        }

        // Entries with no cid go to the listener, which must have been set through setListener
        // before a tap.
        if (TextUtils.isEmpty(item.cid)) {
            mClickListener.onItemClick(item);
        } else {
            // 跳转分类列表
            UiNavigation.startCategoryProductListActivity(getContext(), item.cid, item.name);
        }
    }
}
