/*
 * Builds the banner at construction: a RelativeLayout holding the image, with the ad mark pinned
 * to its top left. It then starts the image load, which needs adImage to exist, so addAllView must
 * run first. getBannerView hands the layout to the host to place. A tap on the image reports the
 * click trackers with the coordinates recorded by the touch listener, then runs the landing
 * action; no close button is built here.
 */
package com.ax.ad.cpc.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.drawable.CommonIcons;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxBannerAd;
import com.ax.ad.cpc.sketch.OptionsType;
import com.ax.ad.cpc.sketch.request.CancelCause;
import com.ax.ad.cpc.sketch.request.DisplayListener;
import com.ax.ad.cpc.sketch.request.FailedCause;
import com.ax.ad.cpc.sketch.request.ImageFrom;
import com.ax.ad.cpc.util.Dips;
import com.ax.ad.cpc.util.LogUtils;

/**
 * Banner广告View: the image as wide as its container, loaded at once; the impression is reported
 * when the image has loaded.
 */
public class BannerViewAbstract extends AbstractAxView implements AxBannerAd {
    private AxImageView adImage;
    private RelativeLayout content;

    /**
     * Size of the ad mark in dp, e.g. 80 by 20 pixels at density 2.0.
     */
    private static final float CLOSE_CORNER_WIDTH = 40f;
    private static final float CLOSE_CORNER_HEIGHT = 10f;

    public BannerViewAbstract(Activity activity, AdSlot adSlot, AxNativeModel dataModel) {
        super(activity, adSlot, dataModel);
        addAllView();
        showAd();
    }

    private void addAllView() {
        RelativeLayout.LayoutParams params;
        content = new RelativeLayout(context);
        content.setId(ViewIDConstants.ID_BANNER_CONTENT);
        adImage = new AxImageView(context);
        adImage.setId(ViewIDConstants.ID_BANNER_IMAGE);
        adImage.setAdjustViewBounds(true);
        adImage.setOptionsByName(OptionsType.GIF);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Touch events reach this listener before the view's own click handling, which is how
        // onClick can read the tap's coordinates.
        adImage.setOnTouchListener(mClickTouchUtils);
        adImage.setOnClickListener(this);
        adImage.setLayoutParams(params);
        content.addView(adImage);
        // 添加左上角广告标识
        ImageView adView = new ImageView(context);
        adView.setId(ViewIDConstants.ID_BANNER_LOGO);
        // onDestroy looks this id up and removes the logo's parent, which is content.
        viewLogoId = ViewIDConstants.ID_BANNER_LOGO;
        params = new RelativeLayout.LayoutParams(Dips.asIntPixels(CLOSE_CORNER_WIDTH), Dips.asIntPixels(CLOSE_CORNER_HEIGHT));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adView.setLayoutParams(params);
        adView.setImageBitmap(CommonIcons.CORNER.getBitmap());
        content.addView(adView);
    }

    private void showAd() {
        // Without an image nothing loads and no impression is reported, yet getBannerView still
        // returns the empty layout.
        if (data == null || data.imgInfos == null || data.imgInfos.isEmpty()) {
            LogUtils.e("BannerView image is empty");
            return;
        }
        adImage.setDisplayListener(new DisplayListener() {
            // Fires once the image is in, so an impression counts only for a banner whose image
            // loaded.
            @Override
            public void onCompleted(ImageFrom f, String mimeType) {
                // 上报展示链接
                reportUrl(data.impUrls);
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onFailed(FailedCause c) {
                LogUtils.e("BannerView image failed: " + c);
            }

            @Override
            public void onCanceled(CancelCause c) {
                LogUtils.d("onCanceled :" + c);
            }
        });
        adImage.displayImage(data.imgInfos.get(0).url);
    }

    @Override
    public View getBannerView() {
        return content;
    }

    @Override
    public void onClick(View v) {
        // Only adImage has this listener set, so the ad mark gets no click.
        if (v.getId() == ViewIDConstants.ID_BANNER_IMAGE) {
            // A null list skips the landing too, while an empty list reports nothing but still
            // lands.
            if (data.clickUrls == null) {
                LogUtils.e("BannerView click url is empty");
                return;
            }
            // 上报点击链接, 然后落地
            reportUrl(data.clickUrls, mClickTouchUtils.getClickTouchBean());
            parseShowType(ViewIDConstants.ID_BANNER_WEB_CONTENT);
        }
    }
}
