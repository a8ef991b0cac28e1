/*
 * A tab bar cell built from an icon, a label, a badge that shows a count or a dot, and a top image
 * that can replace the icon and label when the tab is selected. setIcon stores a MYTabBarIcon, and
 * refreshIcon reloads the selected or unselected image on every setSelected. In top-view mode the
 * icon always shows the unselected image, and the selected image is fetched as a bitmap into
 * mTopView. Selecting the tab then swaps the icon and label for mTopView with a scale-in
 * animation.
 */
package com.zenroro.menu.module.hometab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.model.MYTabBarIcon;
import com.mia.commons.image.ImageLoader;

/**
 * 自定义tab,包括徽章提示和前后图片切换
 */
public class TabBarItemView extends FrameLayout {

    private SimpleDraweeView mIconView;
    private TextView mTextView;
    private TextView mBadgeNumberView;
    private View mBadgeDotView;
    /**
     * True shows the count text, false shows the dot; the change takes effect at the next
     * setBadgeNumber call, since showBadge reads this flag.
     */
    private boolean mBadgeNumberMode = true;
    private boolean mShowTopViewWhenSelected;
    private ImageView mTopView;
    /**
     * Null until setIcon is called; refreshIcon and refreshText do nothing while it is null.
     */
    private MYTabBarIcon mIcon;

    public TabBarItemView(Context context) {
        this(context, null);
    }

    public TabBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tab_bar_item, this);
        mIconView = findViewById(R.id.tab_item_icon);
        mTextView = findViewById(R.id.tab_item_text);
        mBadgeNumberView = findViewById(R.id.tab_item_badge_number);
        mBadgeDotView = findViewById(R.id.tab_item_badge_dot);
        mTopView = findViewById(R.id.tab_item_top_view);
        // Starts with the badge hidden, because 0 is not greater than 0.
        setBadgeNumber(0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reloads the image that matches the new selection state.
        refreshIcon();
        if (mShowTopViewWhenSelected) {
            showTopView(selected);
        }
    }

    public void setDefaultIconAndText(@DrawableRes int iconId, String text) {
        mTextView.setText(text);
        GenericDraweeHierarchy hierarchy = mIconView.getHierarchy();
        hierarchy.setPlaceholderImage(iconId, ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    public void showTopViewWhenSelected(boolean showTopViewWhenSelected) {
        mShowTopViewWhenSelected = showTopViewWhenSelected;
        // Applies the mode at once: the top view shows only if the mode is on and the tab is
        // already selected.
        showTopView(showTopViewWhenSelected && isSelected());
    }

    /**
     * @see #setBadgeNumber(int) 这个方法默认是显示的数字(如10,99+)
     */
    public void setBadgeNumberMode(boolean badgeNumberMode) {
        mBadgeNumberMode = badgeNumberMode;
    }

    /**
     * 设置徽章数字,默认是显示的数字(如10,99+)，
     * 若想显示的是小红点，需要调用{@link #setBadgeNumberMode(boolean)}
     *
     * @param number 显示在徽章中的数字
     */
    public void setBadgeNumber(int number) {
        // For example, 5 shows "5", 100 shows "99+", and 0 or a negative number hides the badge.
        mBadgeNumberView.setText(number > 99 ? "99+" : number + "");
        showBadge(number > 0);
    }

    private void showBadge(boolean showBadge) {
        mBadgeNumberView.setVisibility(showBadge && mBadgeNumberMode ? VISIBLE : GONE);
        mBadgeDotView.setVisibility(showBadge && !mBadgeNumberMode ? VISIBLE : GONE);
    }

    private void showTopView(boolean showTopView) {
        mTopView.setVisibility(showTopView ? VISIBLE : GONE);
        mIconView.setVisibility(showTopView ? GONE : VISIBLE);
        mTextView.setVisibility(showTopView ? GONE : VISIBLE);
        if (showTopView) {
            executeTopViewAnimation();
        }
    }

    private void executeTopViewAnimation() {
        // Keyframes 0, 0 and 1 are evenly spaced, so the view stays at zero scale for the first
        // 150 ms of the 300 ms run and then grows to full size.
        PropertyValuesHolder sx0 = PropertyValuesHolder.ofFloat("scaleX", 0, 0, 1f);
        PropertyValuesHolder sy0 = PropertyValuesHolder.ofFloat("scaleY", 0, 0, 1f);
        ObjectAnimator.ofPropertyValuesHolder(mTopView, sx0, sy0).setDuration(300).start();
    }

    /**
     * 设置tab中图标和图片
     *
     * @param icon 图标和图片信息
     */
    public void setIcon(MYTabBarIcon icon) {
        mIcon = icon;
        refreshIcon();
        refreshText();
    }

    public void setTopViewBgColor(int color) {
        mTopView.setBackgroundColor(color);
    }

    public void setTextViewColor(ColorStateList color) {
        mTextView.setTextColor(color);
    }

    private void refreshText() {
        if (mIcon != null && !TextUtils.isEmpty(mIcon.title)) {
            mTextView.setText(mIcon.title);
        }
    }

    private void refreshIcon() {
        if (mIcon == null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = mIconView.getHierarchy();
        // Drops the placeholder set by setDefaultIconAndText once a real icon exists, so it no
        // longer shows while the image loads.
        hierarchy.setPlaceholderImage((Drawable) null);
        String icon;
        if (mShowTopViewWhenSelected) {
            mIconView.setAspectRatio(1f);
            ImageLoader.displayImage(mIcon.imageUnselected, mIconView);
            if (mIcon.imageSelected != null) {
                loadTopViewImage(mIcon.imageSelected);
            }
        } else {
            // The selected image is used only when the tab is selected and that image exists;
            // otherwise the unselected image is used.
            icon = isSelected() && mIcon.imageSelected != null ? mIcon.imageSelected : mIcon.imageUnselected;
            mIconView.setAspectRatio(1f);
            ImageLoader.displayImage(icon, mIconView);
        }
    }

    private void loadTopViewImage(String url) {
        ImageLoader.loadImage(url, new ImageLoader.ImagePreloadListener() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Tagging the bitmap as xhdpi makes the view scale it like an xhdpi resource;
                    // on a 480 dpi screen, a 100 px wide bitmap draws at 150 px.
                    if (bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
                        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                    }
                    mTopView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingFailed() {

            }
        });
    }
}
