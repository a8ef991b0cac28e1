/*
 * Copies the down and up coordinates of each press into one reused ClickTouchBean, which
 * getClickTouchBean hands out for click reporting.
 */
package com.ax.ad.cpc.sdk;

import android.view.MotionEvent;
import android.view.View;

import com.ax.ad.cpc.model.ClickTouchBean;

/**
 * Records where the ad was pressed and released; never consumes the touch, so the click still fires.
 */
public class AxTouchListener implements View.OnTouchListener {
    /**
     * One bean per listener, overwritten by each press. Values are view-local pixels truncated to
     * int, and all are 0 before any touch.
     */
    private final ClickTouchBean clickTouchBean = new ClickTouchBean();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves and cancels are ignored, so after a cancelled press the up fields still hold the
        // previous press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickTouchBean.downX = (int) event.getX();
                clickTouchBean.downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                clickTouchBean.upX = (int) event.getX();
                clickTouchBean.upY = (int) event.getY();
                break;
        }
        return false;
    }

    public ClickTouchBean getClickTouchBean() {
        return clickTouchBean;
    }
}
