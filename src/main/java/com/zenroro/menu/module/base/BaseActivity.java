package com.zenroro.menu.module.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.mia.commons.widget.CommonHeader;
import com.zenroro.menu.R;

/**
 * Base of every screen: finds the layout's header, applies the status bar preferences and shows a
 * progress dialog on request.
 */
public class BaseActivity extends SwipeBackActivity {

    /**
     * Status bar style that lays the content under a transparent status bar; the screen's top bar
     * then makes room with StatusBarCompat.adjustTopNavigationHeight.
     */
    public static final int STATUS_BAR_STYLE_TRANSPARENT = 3;

    /**
     * The layout's R.id.header, set by setContentView; null when the layout has none.
     */
    protected CommonHeader mHeader;

    private ProgressDialog mProgressDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View header = findViewById(R.id.header);
        mHeader = header instanceof CommonHeader ? (CommonHeader) header : null;
        setStatusBarStyle(preferredStatusBarStyle());
    }

    /**
     * Subclasses set their title on mHeader here, after setContentView.
     */
    public void initTitleBar() {
    }

    /**
     * 0 keeps the status bar as the theme draws it; STATUS_BAR_STYLE_TRANSPARENT draws the content
     * under it.
     */
    public int preferredStatusBarStyle() {
        return 0;
    }

    /**
     * 0 keeps the theme's status bar colour.
     */
    public int preferredStatusBarBackgroundColor() {
        return 0;
    }

    public void setStatusBarStyle(int style) {
        Window window = getWindow();
        if (style == STATUS_BAR_STYLE_TRANSPARENT) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (preferredStatusBarBackgroundColor() != 0) {
                window.setStatusBarColor(preferredStatusBarBackgroundColor());
            }
        }
    }

    public void showProgressLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
