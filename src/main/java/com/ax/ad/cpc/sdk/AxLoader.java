package com.ax.ad.cpc.sdk;

import android.app.Activity;

import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.http.UserAgent;
import com.ax.ad.cpc.http.tools.RequestListener;
import com.ax.ad.cpc.model.AxNativeModel;

/**
 * One loader holds only the latest request listener; starting a second load destroys the earlier
 * one first, so it no longer holds its activity or delivers callbacks.
 */
public class AxLoader {


    private RequestListener mRequestListener;


    /**
     * 加载信息流自渲染的方法
     *
     * @param activity 广告需要绑定的activity
     * @param adSlot   广告相关的参数
     * @param listener 广告流程监听 {@link NativeAdListener }
     */
    public void loadNativeAd(Activity activity, final AdSlot adSlot, final NativeAdListener listener) {
        destory();
        mRequestListener = new RequestListener(activity, adSlot, listener);
        // adSlot must be non-null; its ad id selects the ad in the request body. All five load
        // methods post the same body to the same URL and differ only in the listener type passed.
        AXHttpUtil.requestPost(UserAgent.HttpUrlManager.baseUrl(), UserAgent.HttpUtil.buildAndroidRequestBody(activity, adSlot.getAdId()), mRequestListener);
    }


    /**
     * 加载信息流Banner类型的方法
     *
     * @param activity 广告需要绑定的activity
     * @param adSlot   广告相关的参数
     * @param listener 广告流程监听 {@link BannerAdListener }
     */
    public void loadBannerAd(Activity activity, final AdSlot adSlot, final BannerAdListener listener) {
        destory();
        mRequestListener = new RequestListener(activity, adSlot, listener);
        AXHttpUtil.requestPost(UserAgent.HttpUrlManager.baseUrl(), UserAgent.HttpUtil.buildAndroidRequestBody(activity, adSlot.getAdId()), mRequestListener);
    }


    /**
     * 加载插屏的方法
     *
     * @param activity 广告需要绑定的activity
     * @param adSlot   广告相关的参数
     * @param listener 广告流程监听 {@link InteractionAdListener }
     */
    public void loadInteractionAd(Activity activity, final AdSlot adSlot, final InteractionAdListener listener) {
        destory();
        mRequestListener = new RequestListener(activity, adSlot, listener);
        AXHttpUtil.requestPost(UserAgent.HttpUrlManager.baseUrl(), UserAgent.HttpUtil.buildAndroidRequestBody(activity, adSlot.getAdId()), mRequestListener);
    }


    /**
     * 加载开屏广告的方法
     *
     * @param activity 广告需要绑定的activity
     * @param adSlot   广告相关的参数
     * @param listener 广告流程监听 {@link SplashAdListener }
     */
    public void loadSplashAd(Activity activity, final AdSlot adSlot, final SplashAdListener listener) {
        destory();
        mRequestListener = new RequestListener(activity, adSlot, listener);
        AXHttpUtil.requestPost(UserAgent.HttpUrlManager.baseUrl(), UserAgent.HttpUtil.buildAndroidRequestBody(activity, adSlot.getAdId()), mRequestListener);
    }


    /**
     * 加载全屏视频广告的方法
     *
     * @param activity 广告需要绑定的activity
     * @param adSlot   广告相关的参数
     * @param listener 广告流程监听 {@link FullVideoAdListener }
     */
    public void loadFullVideoAd(Activity activity, final AdSlot adSlot, final FullVideoAdListener listener) {
        destory();
        mRequestListener = new RequestListener(activity, adSlot, listener);
        AXHttpUtil.requestPost(UserAgent.HttpUrlManager.baseUrl(), UserAgent.HttpUtil.buildAndroidRequestBody(activity, adSlot.getAdId()), mRequestListener);
    }


    /**
     * Safe to call repeatedly; after the first call the field is null and later calls do nothing.
     */
    public void destory() {
        if (mRequestListener != null) {
            mRequestListener.onDestroy();
            mRequestListener = null;
        }

    }


    public interface NativeAdListener extends AxAdBasicListener {
        void onNativeAdLoad(AxNativeModel nativeAd);
    }


    public interface BannerAdListener extends AxAdBasicListener {
        void onBannerAdLoad(AxBannerAd bannerAd);

    }


    public interface InteractionAdListener extends AxAdBasicListener {
        void onInteractionAdLoad(AxInteractionAd interactionAd);

    }


    public interface SplashAdListener extends AxAdBasicListener {
        void onSplashAdLoad(AxSplashAd splashAd);
    }


    public interface FullVideoAdListener extends AxAdBasicListener {
        void onFullVideoAdLoad(AxFullVideoAd fullVideoAd);

    }
}
