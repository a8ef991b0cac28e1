/*
 * Activity base that adds swipe-back through a SwipeBackLayout unless the concrete class carries
 * DisableSwipeBack. onCreate decides the flag and prepares a transparent window and the layout.
 * onPostCreate attaches the layout, and setViewPagerForSwipeBack limits swiping to the pager's
 * first page.
 */
package com.zenroro.menu.module.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.menu.uiwidget.SwipeBackLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;
    private boolean mSwipeBackEnable;

    /**
     * Read at runtime from getClass(). It is not marked Inherited, so it takes effect only when
     * placed on the concrete activity class, not on a superclass.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface DisableSwipeBack {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackEnable = isSwipeBackEnable();
        onActivityCreated();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Throwable from dispatching is caught, and the event is then reported as not
        // consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable t) {

        }
        return false;
    }

    protected void setViewPagerForSwipeBack(final ViewPager vp) {
        if (vp == null) {
            return;
        }
        // mSwipeBackLayout is created only when swipe-back is enabled, so this check keeps
        // setSwipeBackEnable from using a null layout.
        if (!mSwipeBackEnable) {
            return;
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSwipeBackEnable(position);
            }
        });
        // Posted to the pager's queue so the starting item is also applied, not only later page
        // changes. For example, if the pager opens on item 2, swiping stays off until page 0 is
        // selected.
        vp.post(new Runnable() {
            @Override
            public void run() {
                setSwipeBackEnable(vp.getCurrentItem());
            }
        });
    }

    private void setSwipeBackEnable(int position) {
        if (position == 0) {
            mSwipeBackLayout.setSwipeEnable(true);
        } else {
            mSwipeBackLayout.setSwipeEnable(false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSwipeBackEnable) {
            mSwipeBackLayout.attachToActivity(this);
        }
    }

    private boolean isSwipeBackEnable() {
        Class<?> pageClass = getClass();
        DisableSwipeBack annotation = pageClass.getAnnotation(DisableSwipeBack.class);
        return annotation == null;
    }

    private void onActivityCreated() {
        if (!mSwipeBackEnable) {
            return;
        }
        // The window and decor backgrounds are cleared so whatever lies behind the window can show
        // through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }
}
