// Stands in for com.ax.mylibrary.core.helper.AdHelperNativePro of the ad aggregation library: requests one native ad from the project's SDK (com.ax.ad.cpc).
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxAdManager;
import com.ax.ad.cpc.sdk.AxLoader;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.NativeListener;
import com.zenroro.menu.constant.AdCommonConstants;

public class AdHelperNativePro {

    /**
     * The one provider behind this stand-in, reported as the provider type.
     */
    public static final String PROVIDER = "ax";

    private final Activity mActivity;

    public AdHelperNativePro(Activity activity) {
        mActivity = activity;
    }

    /**
     * Requests one ad of the DATAFLOW_ADID slot; the listener gets the start, then either the ad or
     * a failure followed by onAdFailedAll.
     */
    public void getNative(final NativeListener listener) {
        AdSlot adSlot = new AdSlot();
        adSlot.setAdId(AdCommonConstants.DATAFLOW_ADID);
        AxAdManager.getInstance().createAdNative().loadNativeAd(mActivity, adSlot, new AxLoader.NativeAdListener() {
            @Override
            public void onStart() {
                listener.onAdStartRequest(PROVIDER);
            }

            @Override
            public void onNativeAdLoad(AxNativeModel nativeAd) {
                if (nativeAd == null) {
                    fail("no ad");
                } else {
                    listener.onAdLoaded(PROVIDER, new AxNativeResponse(nativeAd));
                }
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
                listener.onAdFailed(PROVIDER, msg);
                listener.onAdFailedAll();
            }
        });
    }
}
