package com.ax.ad.cpc.model;

import java.io.Serializable;

/**
 * Touch coordinates of one click, put into the click tracker macros.
 */
public class ClickTouchBean implements Serializable {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
}
