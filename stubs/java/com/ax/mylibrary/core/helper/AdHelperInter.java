// Stands in for com.ax.mylibrary.core.helper.AdHelperInter of the ad aggregation library: shows an interstitial of the project's SDK (com.ax.ad.cpc) over the activity.
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxAdManager;
import com.ax.ad.cpc.sdk.AxInteractionAd;
import com.ax.ad.cpc.sdk.AxLoader;
import com.ax.mylibrary.core.listener.InterListener;
import com.zenroro.menu.constant.AdCommonConstants;

public class AdHelperInter {

    private final Activity mActivity;
    private final InterListener mListener;

    public AdHelperInter(Activity activity, InterListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Requests one ad of the INTER_ADID slot and shows it over the activity once it has loaded.
     */
    public void load() {
        AdSlot adSlot = new AdSlot();
        adSlot.setAdId(AdCommonConstants.INTER_ADID);
        AxAdManager.getInstance().createAdNative().loadInteractionAd(mActivity, adSlot, new AxLoader.InteractionAdListener() {
            @Override
            public void onStart() {
                mListener.onAdStartRequest(AdHelperNativePro.PROVIDER);
            }

            @Override
            public void onInteractionAdLoad(AxInteractionAd interactionAd) {
                if (interactionAd == null) {
                    fail("no ad");
                    return;
                }
                mListener.onAdLoaded(AdHelperNativePro.PROVIDER);
                interactionAd.showInteractionAd(mActivity);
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
                mListener.onAdFailed(AdHelperNativePro.PROVIDER, msg);
                mListener.onAdFailedAll();
            }
        });
    }
}
