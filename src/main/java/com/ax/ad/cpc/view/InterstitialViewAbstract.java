/*
 * Builds the interstitial layer when constructed, but nothing shows or loads until
 * showInteractionAd adds it to the activity's content view and starts the image load.
 * showInteractionAd must run at most once, since adding a layer that already has a parent throws.
 * A loaded image reports the impression, and a failed one tears the layer down through onDestroy.
 * Taps on the image report the click trackers with the recorded coordinates, run the landing
 * action and close the layer, while the close button only closes it.
 */
package com.ax.ad.cpc.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.drawable.CommonIcons;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxInteractionAd;
import com.ax.ad.cpc.sketch.OptionsType;
import com.ax.ad.cpc.sketch.request.CancelCause;
import com.ax.ad.cpc.sketch.request.DisplayListener;
import com.ax.ad.cpc.sketch.request.FailedCause;
import com.ax.ad.cpc.sketch.request.ImageFrom;
import com.ax.ad.cpc.util.Dips;
import com.ax.ad.cpc.util.LogUtils;

/**
 * 插屏广告View: a dimmed layer over the whole activity with the image in the middle, the ad mark
 * on its top left and a close button above its top right. Every view is a direct child of the
 * layer, so onDestroy removes the whole layer.
 */
public class InterstitialViewAbstract extends AbstractAxView implements AxInteractionAd {
    private AxImageView adImage;
    private RelativeLayout content;

    /**
     * Image width in dp, e.g. 900 pixels at density 3.0, centred in the layer, with the height
     * following the image's aspect.
     */
    private static final float IMAGE_WIDTH = 300f;
    /**
     * The close button is a 25 dp square, e.g. 50 by 50 pixels at density 2.0.
     */
    private static final float CLOSE_BUTTON_SIZE = 25f;
    private static final float CLOSE_CORNER_WIDTH = 40f;
    private static final float CLOSE_CORNER_HEIGHT = 10f;

    public InterstitialViewAbstract(Activity activity, AdSlot adSlot, AxNativeModel dataModel) {
        super(activity, adSlot, dataModel);
        addAllView();
    }

    private void addAllView() {
        RelativeLayout.LayoutParams params;
        content = new RelativeLayout(context);
        // 遮住下面的页面, 点击不透传
        content.setClickable(true);
        // Alpha 153 of 255 gives 60% opaque black over the page.
        content.setBackgroundColor(Color.argb(153, 0, 0, 0));
        content.setId(ViewIDConstants.ID_INTER_CONTENT);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adImage = new AxImageView(context);
        adImage.setId(ViewIDConstants.ID_INTER_IMAGE);
        adImage.setAdjustViewBounds(true);
        adImage.setOptionsByName(OptionsType.GIF);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        params = new RelativeLayout.LayoutParams(Dips.asIntPixels(IMAGE_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adImage.setOnTouchListener(mClickTouchUtils);
        adImage.setOnClickListener(this);
        adImage.setLayoutParams(params);
        content.addView(adImage);
        // 关闭按钮
        ImageView closeBtn = new ImageView(context);
        closeBtn.setId(ViewIDConstants.ID_INTER_CLOSE);
        viewCloseId = ViewIDConstants.ID_INTER_CLOSE;
        params = new RelativeLayout.LayoutParams(Dips.asIntPixels(CLOSE_BUTTON_SIZE), Dips.asIntPixels(CLOSE_BUTTON_SIZE));
        // ABOVE and ALIGN_RIGHT on the image's id put the button just over the image's top right
        // corner, and these rules need the image's id set beforehand.
        params.addRule(RelativeLayout.ABOVE, ViewIDConstants.ID_INTER_IMAGE);
        params.addRule(RelativeLayout.ALIGN_RIGHT, ViewIDConstants.ID_INTER_IMAGE);
        closeBtn.setLayoutParams(params);
        closeBtn.setImageBitmap(CommonIcons.CLOSE.getBitmap());
        closeBtn.setOnClickListener(this);
        content.addView(closeBtn);
        // 添加左上角广告标识
        ImageView adView = new ImageView(context);
        adView.setId(ViewIDConstants.ID_INTER_LOGO);
        // Recorded so onDestroy can find the logo by id in the activity and remove its parent.
        viewLogoId = ViewIDConstants.ID_INTER_LOGO;
        params = new RelativeLayout.LayoutParams(Dips.asIntPixels(CLOSE_CORNER_WIDTH), Dips.asIntPixels(CLOSE_CORNER_HEIGHT));
        // Aligning the top and left edges with the image lays the mark over the image's top left
        // corner, not the screen's.
        params.addRule(RelativeLayout.ALIGN_TOP, ViewIDConstants.ID_INTER_IMAGE);
        params.addRule(RelativeLayout.ALIGN_LEFT, ViewIDConstants.ID_INTER_IMAGE);
        adView.setLayoutParams(params);
        adView.setImageBitmap(CommonIcons.CORNER.getBitmap());
        content.addView(adView);
    }

    /**
     * Puts the layer over the activity's content and loads the image; the impression is reported
     * when the image has loaded.
     */
    @Override
    public void showInteractionAd(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(content);
        // The layer is already shown at this point, so with no image the user sees only the dimmed
        // layer and the close button, which still closes it.
        if (data == null || data.imgInfos == null || data.imgInfos.isEmpty()) {
            LogUtils.e("InterstitialView image is empty");
            return;
        }
        adImage.setDisplayListener(new DisplayListener() {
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
                // A load failure removes the layer at once, so no empty dimmed screen is left
                // behind.
                LogUtils.e("InterstitialView image failed: " + c);
                // 销毁
                onDestroy();
            }

            @Override
            public void onCanceled(CancelCause c) {
                LogUtils.d("onCanceled :" + c);
            }
        });
        // The load starts only after the listener is set, so its callbacks reach the listener.
        adImage.displayImage(data.imgInfos.get(0).url);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIDConstants.ID_INTER_IMAGE) {
            // A null click list returns before landing and before onDestroy, so the layer stays
            // open; an empty list still lands and closes.
            if (data.clickUrls == null) {
                LogUtils.e("InterstitialView click url is empty");
                return;
            }
            // 上报点击链接, 落地, 然后关闭
            reportUrl(data.clickUrls, mClickTouchUtils.getClickTouchBean());
            parseShowType(ViewIDConstants.ID_INTER_WEB_CONTENT);
            onDestroy();
        } else if (id == ViewIDConstants.ID_INTER_CLOSE) {
            // 销毁
            onDestroy();
        }
    }
}
