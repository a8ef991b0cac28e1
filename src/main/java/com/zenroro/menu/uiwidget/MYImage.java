package com.zenroro.menu.uiwidget;

/**
 * A tab image offered through PagerSlidingTabStrip.MYImageTabProvider. No page offers one (the
 * providers return null), so the strip shows text titles and this type carries nothing.
 */
public class MYImage {
}
