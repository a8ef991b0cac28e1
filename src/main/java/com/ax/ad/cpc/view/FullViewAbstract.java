/*
 * Builds a splash ad view: a full-size image inside a clickable RelativeLayout, an optional skip
 * button with a countdown at the top right, and a corner badge at the top left. The views are
 * built in the constructor, but the image loads only when setSplashInteractionListener calls
 * showAd. When the first image finishes loading, the impression is reported, onAdShow fires and a
 * countdown starts that ticks once a second on the main handler. A tap on skip, the countdown
 * reaching zero, an image failure or a click on the image each end in onDestroy. The slot's timing
 * number is both the starting value and the live counter, and it is decremented in place.
 */
package com.ax.ad.cpc.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ax.ad.cpc.config.ADType;
import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.drawable.CommonIcons;
import com.ax.ad.cpc.drawable.RoundRectColorDrawable;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxSplashAd;
import com.ax.ad.cpc.sketch.OptionsType;
import com.ax.ad.cpc.sketch.request.CancelCause;
import com.ax.ad.cpc.sketch.request.DisplayListener;
import com.ax.ad.cpc.sketch.request.FailedCause;
import com.ax.ad.cpc.sketch.request.ImageFrom;
import com.ax.ad.cpc.util.Dips;
import com.ax.ad.cpc.util.LogUtils;

/**
 * 开屏广告View
 */
public class FullViewAbstract extends AbstractAxView implements AxSplashAd {
    // 开屏图片
    private AxImageView adImage;
    /**
     * Root view; getSplashView returns it and every listener callback receives it.
     */
    private RelativeLayout content;
    private TextView timingTxt;
    /**
     * Stays null until a non-null listener is set; skip, failure and time-over handling all do
     * nothing while it is null.
     */
    private AxSplashAd.AdInteractionListener mAdInteractionListener;
    // 倒计时已开始: a second listener or image load starts no second countdown
    private boolean isTiming;
    /**
     * Sizes in dp, converted to pixels with Dips.asIntPixels.
     */
    private final static float TIMING_BUTTON_WIDTH = 76;
    private final static float TIMING_BUTTON_HEIGHT = 36;

    private static final float CLOSE_CORNER_WIDTH = 60f;
    private static final float CLOSE_CORNER_HEIGHT = 15f;

    /**
     * 构造方法
     */
    public FullViewAbstract(Activity activity, AdSlot adSlot, AxNativeModel dataModel) {
        super(activity, adSlot, dataModel);
        // Only the view tree is built here; no image is requested until a listener is set.
        addAllView();
    }

    /**
     * 添加视图到父view
     */
    private void addAllView() {
        try {
            RelativeLayout.LayoutParams params;
            content = new RelativeLayout(context);
            // A clickable root consumes touches that miss its children, so they do not fall
            // through to views underneath.
            content.setClickable(true);
            content.setId(ViewIDConstants.ID_FULL_CONTENT);
            adImage = new AxImageView(context);
            adImage.setId(ViewIDConstants.ID_FULL_IMAGE);
            adImage.setAdjustViewBounds(true);
            adImage.setOptionsByName(OptionsType.GIF);
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // 设置触摸点相关属性
            adImage.setOnTouchListener(mClickTouchUtils);
            adImage.setOnClickListener(this);
            adImage.setLayoutParams(params);
            adImage.displayImage("");
            content.addView(adImage);
            // The skip button exists only if the slot has a positive timing number at
            // construction; otherwise timingTxt stays null and executeTiming never starts a
            // countdown.
            if (mAdSlot.getTimingNum() > 0) {
                // 添加一个倒计时
                params = new RelativeLayout.LayoutParams(Dips.asIntPixels(TIMING_BUTTON_WIDTH), Dips.asIntPixels(TIMING_BUTTON_HEIGHT));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = Dips.asIntPixels(6f);
                params.rightMargin = Dips.asIntPixels(6f);
                FrameLayout timingContent = new FrameLayout(context);
                timingContent.setLayoutParams(params);
                // The rounded background is sized to the button's pixel width and height and
                // filled with a translucent dark grey (alpha 168 of 255).
                RoundRectColorDrawable colorDrawable = new RoundRectColorDrawable(Color.argb(168, 56, 56, 56), params.width, params.height);
                // setBackground exists from API 16; older devices need the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    timingContent.setBackground(colorDrawable);
                } else {
                    timingContent.setBackgroundDrawable(colorDrawable);
                }
                // 计时器
                timingTxt = new TextView(context);
                timingTxt.setId(ViewIDConstants.ID_FULL_TIMING);
                FrameLayout.LayoutParams timingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                timingParams.gravity = Gravity.CENTER;
                timingTxt.setLayoutParams(timingParams);
                timingContent.addView(timingTxt);
                timingContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, a tap on skip does nothing and the ad stays up.
                        if (mAdInteractionListener != null) {
                            mAdInteractionListener.onAdSkip();
                            // 销毁
                            onDestroy();
                        }
                    }
                });
                content.addView(timingContent);
            }
            // 添加左上角adView图片
            ImageView adView = new ImageView(context);
            adView.setId(ViewIDConstants.ID_FULL_LOGO);
            viewLogoId = ViewIDConstants.ID_FULL_LOGO;
            params = new RelativeLayout.LayoutParams(Dips.asIntPixels(CLOSE_CORNER_WIDTH), Dips.asIntPixels(CLOSE_CORNER_HEIGHT));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // These margins are raw pixels, not dp: the badge is shifted 10 px past the left edge
            // and 10 px down.
            params.setMargins(-10, 10, 0, 0);
            adView.setLayoutParams(params);
            adView.setImageBitmap(CommonIcons.CORNER.getBitmap());
            content.addView(adView);
        } catch (Exception e) {
            // A failure here leaves whatever views were already added, so content can be only
            // partly built.
            LogUtils.e(e);
        }
    }

    /**
     * 显示广告
     */
    public void showAd() {
        try {
            // 显示图片
            if (data != null && data.imgInfos != null && data.imgInfos.size() > 0) {
                adImage.setDisplayListener(new DisplayListener() {

                    /**
                     * 加载完成(图片加载完才能计时)
                     */
                    @Override
                    public void onCompleted(ImageFrom f, String mimeType) {
                        // 上报广告链接
                        reportUrl(data.impUrls);
                        LogUtils.d("onCompleted :" + mimeType);
                        if (mAdInteractionListener != null) {
                            mAdInteractionListener.onAdShow(content, ADType.parseType(data.landingPageType));
                        }
                        // 执行定时任务
                        executeTiming();
                    }

                    @Override
                    public void onStarted() {
                        LogUtils.d("onStarted :");
                    }

                    @Override
                    public void onFailed(FailedCause c) {
                        // The failure is passed on, and the view destroyed, only when a listener
                        // is present.
                        if (mAdInteractionListener != null) {
                            mAdInteractionListener.onLoadImgError(c.toString());
                            // 销毁
                            onDestroy();
                        }
                    }

                    @Override
                    public void onCanceled(CancelCause c) {
                        LogUtils.d("onCanceled :" + c);
                    }
                });
                // Only the first entry of imgInfos is shown.
                adImage.displayImage(data.imgInfos.get(0).url);
            }
            // 画面切换动画
            AlphaAnimation aa = new AlphaAnimation(0.7F, 1.0F);
            aa.setDuration(500);
            adImage.startAnimation(aa);
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * 执行定时器
     */
    private void executeTiming() {
        try {
            // All three checks must pass: a positive count, an existing skip label, and no
            // countdown already running.
            if (mAdSlot.getTimingNum() > 0 && timingTxt != null && !isTiming) {
                isTiming = true;
                // 处理定时业务
                Runnable timingTask = new Runnable() {
                    @Override
                    public void run() {
                        // Once the ad is closed, the task removes any pending copy of itself and
                        // posts nothing more.
                        if (isCloseContent) {
                            CommonConstants.MAIN_HANDLER.removeCallbacks(this);
                            return;
                        }
                        // For example, a count of 3 shows "跳过 3" right away, then 2 and 1 at
                        // one-second steps, and about 3 s after the start the count reaches 0 and
                        // onAdTimeOver fires.
                        if (mAdSlot.getTimingNum() <= 0) {
                            // 结束定时任务
                            if (mAdInteractionListener != null) {
                                mAdInteractionListener.onAdTimeOver();
                                // 销毁
                                onDestroy();
                            }
                        } else {
                            String str = "跳过 " + mAdSlot.getTimingNum() + " ";
                            SpannableStringBuilder builder = new SpannableStringBuilder(str);
                            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
                            // White is applied over the whole label, including the trailing space.
                            builder.setSpan(whiteSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            timingTxt.setText(builder);
                            // The decrement writes back into the AdSlot, so the slot's value is
                            // used up as the countdown runs.
                            mAdSlot.setTimingNum(mAdSlot.getTimingNum() - 1);
                            CommonConstants.MAIN_HANDLER.postDelayed(this, 1000);
                        }
                    }
                };
                // The first tick runs on the main handler with no delay; each later tick reposts
                // itself with a 1000 ms delay.
                CommonConstants.MAIN_HANDLER.post(timingTask);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public View getSplashView() {
        return content;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener interactionListener) {
        // A null listener is ignored, and each non-null call runs showAd again and reloads the
        // image.
        if (interactionListener != null) {
            mAdInteractionListener = interactionListener;
            showAd();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        try {
            // Only clicks on the ad image are handled here; clicks with any other id are ignored.
            if (id == ViewIDConstants.ID_FULL_IMAGE) {
                if (data == null) {
                    LogUtils.e("FullView data is empty");
                    return;
                }
                if (data.clickUrls == null) {
                    LogUtils.e("FullView click url is empty");
                    return;
                }
                mAdInteractionListener.onAdClicked(content, 1);
                // 上报广告点击链接
                reportUrl(data.clickUrls, mClickTouchUtils.getClickTouchBean());
                // The click is reported with the touch data that mClickTouchUtils recorded, then
                // the landing page is handled and the splash is destroyed.
                parseShowType(ViewIDConstants.ID_FULL_WEB_CONTENT);
                // 销毁
                onDestroy();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
