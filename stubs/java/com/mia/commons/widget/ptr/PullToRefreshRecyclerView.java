// Stands in for com.mia.commons.widget.ptr.PullToRefreshRecyclerView of the mia commons library: a RecyclerView inside the pull-to-refresh layout.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
