package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Row of the detail list for a HomeAdItemInfo entry; it has no content of its own.
 */
public class AdItemView extends FrameLayout {

    public AdItemView(Context context) {
        super(context);
    }
}
