package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll indicator for the operation strip: a track with a thumb as wide as the visible share of
 * the columns. setScrollX receives each scroll step (a delta) and adds it up.
 */
public class GrouponHorizontalScrollBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mVisibleColumns = 1;
    private int mTotalColumns = 1;
    private int mScrolled;

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE0E0E0);
        mThumbPaint.setColor(0xFFFF5722);
    }

    public void fillData(int visibleColumns, int totalColumns) {
        mVisibleColumns = visibleColumns;
        mTotalColumns = Math.max(totalColumns, visibleColumns);
        invalidate();
    }

    /**
     * Adds dx to the distance scrolled so far; the view itself does not scroll.
     */
    @Override
    public void setScrollX(int dx) {
        mScrolled += dx;
        invalidate();
    }

    /**
     * Columns are screenWidth / visible wide, so the strip scrolls (total - visible) columns while
     * the thumb travels width - thumbWidth; the thumb's left is then
     * scrolled * width * visible / (screenWidth * total).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float thumbWidth = width * mVisibleColumns / mTotalColumns;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float left = Math.min(width - thumbWidth, Math.max(0, mScrolled * width * mVisibleColumns / ((float) screenWidth * mTotalColumns)));
        mRect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }
}
