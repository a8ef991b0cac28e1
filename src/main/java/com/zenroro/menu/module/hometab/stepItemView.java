/*
 * A row view that shows one step from a ProcessInfo: its pcontent text and its pic image. The
 * layout is inflated into this LinearLayout, and ButterKnife binds the two child views before
 * setData can use them. setData ignores null input. Glide shows place_holder while loading, on
 * error, and when pic is null.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.model.home.ProcessInfo;

public class stepItemView extends LinearLayout {
    @BindView(R.id.step_view)
    TextView mStepView;
    @BindView(R.id.image_view)
    SimpleDraweeView mImageView;

    public stepItemView(Context context) {
        this(context, null);
    }

    public stepItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public stepItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.step_item_view, this);
        ButterKnife.bind(this);
    }


    public void setData(ProcessInfo data) {
        if (data == null) {
            return;
        }
        mStepView.setText(data.pcontent);
        Glide.with(this).load(data.pic).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).fallback(R.drawable.place_holder).into(mImageView);
    }
}
