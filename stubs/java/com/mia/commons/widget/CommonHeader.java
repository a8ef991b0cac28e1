// Stands in for com.mia.commons.widget.CommonHeader of the mia commons library: a header bar with a back button, a title and a right button, built in code.
package com.mia.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;

public class CommonHeader extends FrameLayout {

    private TextView mTitleTextView;
    private TextView mRightButton;

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(UIUtils.dp2px(48));
        int padding = UIUtils.dp2px(12);

        // The back button closes the activity that shows the header.
        TextView left = new TextView(context);
        left.setText("‹");
        left.setTextSize(28);
        left.setPadding(padding, 0, padding, 0);
        left.setGravity(Gravity.CENTER);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(18);
        mTitleTextView.setSingleLine(true);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightButton = new TextView(context);
        mRightButton.setPadding(padding, 0, padding, 0);
        mRightButton.setGravity(Gravity.CENTER);
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getRightButton() {
        return mRightButton;
    }
}
