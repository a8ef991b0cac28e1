/*
 * When mCanNotScroll is set, both touch hooks return false before ViewPager sees the event, so
 * drags never turn pages while setCurrentItem still works.
 */
package com.zenroro.menu.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages can still be changed in code.
 */
public class MiYaViewPager extends ViewPager {

    private boolean mCanNotScroll;

    public MiYaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanNotScroll(boolean canNotScroll) {
        mCanNotScroll = canNotScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting also leaves the whole touch stream to the child pages while swiping is
        // off.
        return !mCanNotScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mCanNotScroll && super.onTouchEvent(ev);
    }
}
