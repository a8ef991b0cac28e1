// Stands in for com.ax.mylibrary.core.helper.AdHelperBanner of the ad aggregation library: shows a banner of the project's SDK (com.ax.ad.cpc) in a container.
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxAdManager;
import com.ax.ad.cpc.sdk.AxBannerAd;
import com.ax.ad.cpc.sdk.AxLoader;
import com.ax.mylibrary.core.listener.BannerListener;
import com.zenroro.menu.constant.AdCommonConstants;

public class AdHelperBanner {

    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    private AdHelperBanner() {
    }

    /**
     * Requests one ad of the BANNER_ADID slot and puts its view into the container, in place of
     * what the container held.
     */
    public void show(Activity activity, final ViewGroup container, final BannerListener listener) {
        AdSlot adSlot = new AdSlot();
        adSlot.setAdId(AdCommonConstants.BANNER_ADID);
        AxAdManager.getInstance().createAdNative().loadBannerAd(activity, adSlot, new AxLoader.BannerAdListener() {
            @Override
            public void onStart() {
                listener.onAdStartRequest(AdHelperNativePro.PROVIDER);
            }

            @Override
            public void onBannerAdLoad(AxBannerAd bannerAd) {
                if (bannerAd == null) {
                    fail("no ad");
                    return;
                }
                container.removeAllViews();
                container.addView(bannerAd.getBannerView());
                listener.onAdLoaded(AdHelperNativePro.PROVIDER);
            }

            @Override
            public void onTimeOut() {
                fail("timeout");
            }

            @Override
            public void onError(String msg) {
                fail(msg);
            }

            private void fail(String msg) {
                listener.onAdFailed(AdHelperNativePro.PROVIDER, msg);
                listener.onAdFailedAll();
            }
        });
    }
}
