/*
 * Spaces product and tab cards in a staggered grid with a 6 dp top gap and 12 dp outer margins;
 * any other view gets no offset.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private int edge = UIUtils.dp2px(12.0F);
    private int halfMiddle = UIUtils.dp2px(3.0F);

    public HomeListDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the list to use a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        if (view instanceof HomeProductItemView || view instanceof HomeTabItemView) {
            outRect.top = halfMiddle * 2;
            // Even span indexes take the left side. For example, span 0 gets left 12 dp and right
            // 3 dp, and span 1 gets left 3 dp and right 12 dp, giving 3 + 3 = 6 dp between
            // columns, equal to the top gap.
            if (layoutParams.getSpanIndex() % 2 == 0) {
                outRect.left = edge;
                outRect.right = halfMiddle;
            } else {
                outRect.left = halfMiddle;
                outRect.right = edge;
            }
        }

    }

}
