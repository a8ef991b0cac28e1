/*
 * Gives every item in the list a 10 dp top offset, converted to pixels once when the decoration is
 * constructed, so consecutive items are separated by that gap.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

public class HomeHotListDecoration extends RecyclerView.ItemDecoration {
    private int topGap = UIUtils.dp2px(10.0F);

    public HomeHotListDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topGap;
    }

}
