/*
 * attachToActivity takes over the decor view's first child, and from then on touches are filtered.
 * onInterceptTouchEvent records where each gesture began. It claims the gesture only if it started
 * within 24 dp of the left edge and then moved right by more than the touch slop and by more than
 * it moved vertically. onTouchEvent then moves the content by the rightward distance. mDownX,
 * mDownY and mFromEdge are shared by both handlers and reset on each ACTION_DOWN.
 */
package com.zenroro.menu.uiwidget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that a horizontal drag starting at the left edge moves the
 * content along with the finger; released past a third of the width, it finishes the activity,
 * otherwise the content springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    private final Activity mActivity;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    private View mContentView;
    private float mDownX;
    private float mDownY;
    private boolean mFromEdge;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        // 24 dp in pixels; at a density of 3 the edge zone is 72 px wide.
        mEdgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        mSwipeEnable = enable;
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The touch handlers stay inactive until this line has set mContentView.
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mFromEdge = mDownX <= mEdgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // With a slop of 8, a move of 20 px right and 5 px down is claimed, while 20 right
                // and 30 down stays with the children.
                return mFromEdge && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || !mFromEdge || mContentView == null) {
            return false;
        }
        // Leftward movement is clamped to 0, so the content never slides left of its resting
        // place.
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mContentView.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                // On a layout 1080 px wide, releasing beyond 360 px finishes the activity and
                // leaves the content where the finger lifted.
                if (dx > getWidth() / 3f) {
                    mActivity.finish();
                } else {
                    mContentView.setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mContentView.setTranslationX(0);
                break;
            default:
                break;
        }
        // Consumes every event of a claimed edge gesture, so no event leaks to views underneath
        // mid-swipe.
        return true;
    }
}
