/*
 * Turns one ad HTTP request's lifecycle into callbacks on an SDK ad listener. onStart posts the
 * listener's start notice through AXHandler. onFailure maps a socket timeout to onTimeOut and
 * anything else to onError. onSuccess parses the JSON body into at most one AxNativeModel and
 * hands it to parseListen, which picks the load callback by the listener's runtime type and, for
 * non-native formats, wraps the model in a view object kept in mAbstractAxView. onDestroy tears
 * that view down and drops every reference, after which the callbacks do nothing.
 */
package com.ax.ad.cpc.http.tools;

import android.app.Activity;

import com.ax.ad.cpc.http.HttpListener;
import com.ax.ad.cpc.http.rest.Response;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxAdBasicListener;
import com.ax.ad.cpc.sdk.AxLoader.BannerAdListener;
import com.ax.ad.cpc.sdk.AxLoader.FullVideoAdListener;
import com.ax.ad.cpc.sdk.AxLoader.InteractionAdListener;
import com.ax.ad.cpc.sdk.AxLoader.NativeAdListener;
import com.ax.ad.cpc.sdk.AxLoader.SplashAdListener;
import com.ax.ad.cpc.util.AXHandler;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.StringUtils;
import com.ax.ad.cpc.view.AbstractAxView;
import com.ax.ad.cpc.view.BannerViewAbstract;
import com.ax.ad.cpc.view.FullViewAbstract;
import com.ax.ad.cpc.view.InterstitialViewAbstract;
import com.ax.ad.cpc.view.VideoViewAbstract;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

public class RequestListener extends HttpListener<String> {
  /**
   * View built for the last successful non-native load; only onDestroy releases it.
   */
  private AbstractAxView mAbstractAxView;

  public RequestListener(Activity activity, AdSlot adSlot, AxAdBasicListener axAdBasicListener) {
    mAxAdBasicListener = axAdBasicListener;
    mAdSlot = adSlot;
    mActivity = activity;
  }

  /**
   * Set to null by onDestroy, which is what makes later callbacks return early.
   */
  AxAdBasicListener mAxAdBasicListener;
  AdSlot mAdSlot;
  Activity mActivity;

  @Override
  public void onStart(int what) {
    super.onStart(what);
    // The null check runs inside the posted runnable, so a listener cleared by onDestroy before
    // the runnable executes gets no onStart.
    AXHandler.postRunnable(new Runnable() {
      @Override
      public void run() {
        if (mAxAdBasicListener != null) {
          mAxAdBasicListener.onStart();
        }
      }
    });
  }

  @Override
  public void onSuccess(int what, Response<String> response) {
    if (mAxAdBasicListener == null) {
      return;
    }
    String result = response.get();
    AxNativeModel nativeModel = null;
    if (!StringUtils.isEmpty(result)) {
      try {
        JSONObject jsonObject = new JSONObject(result);
        // optInt yields 0 when "code" is absent, so a body without a code is treated like a
        // success.
        int code = jsonObject.optInt("code");
        if (code == 0) {
          if (jsonObject.optJSONArray("ads") != null) {
            // Only the first ad is used; an empty "ads" array makes getJSONObject throw, which the
            // catch logs, leaving nativeModel null.
            nativeModel = new AxNativeModel(jsonObject.optJSONArray("ads").getJSONObject(0));
          }
        }
      } catch (Exception e) {
        LogUtils.e(e);
      }
    }
    // Empty bodies, non-zero codes and parse errors all reach here as null, so the listener still
    // gets its load callback, with null.
    parseListen(nativeModel);
  }

  @Override
  public void onFailure(int what, Response<String> response) {
    if (mAxAdBasicListener != null) {
      if (response.getException() instanceof SocketTimeoutException) {
        mAxAdBasicListener.onTimeOut();
      } else {
        mAxAdBasicListener.onError(response.toString());
      }
    }
  }

  private void parseListen(AxNativeModel nativeModel) {
    if (mAxAdBasicListener == null) {
      return;
    }

    // The first matching interface wins, so a listener implementing several of them gets only the
    // earliest callback in this chain.
    if (mAxAdBasicListener instanceof SplashAdListener) {
      if (nativeModel == null) {
        ((SplashAdListener) mAxAdBasicListener).onSplashAdLoad(null);
      } else {
        // With a model but no activity or slot, no callback fires at all, unlike the null-model
        // case which always reports.
        if (mActivity != null && mAdSlot != null) {
          mAbstractAxView = new FullViewAbstract(mActivity, mAdSlot, nativeModel);
          ((SplashAdListener) mAxAdBasicListener).onSplashAdLoad((FullViewAbstract) mAbstractAxView);
        }
      }
    } else if (mAxAdBasicListener instanceof BannerAdListener) {
      if (nativeModel == null) {
        ((BannerAdListener) mAxAdBasicListener).onBannerAdLoad(null);
      } else {
        if (mActivity != null && mAdSlot != null) {
          // Each format sets its own accepted image size on the slot before building the view:
          // banner 640x100, full video 640x960, interstitial 0x0, while splash leaves it
          // unchanged.
          mAdSlot.setImageAcceptedSize(640, 100);
          mAbstractAxView = new BannerViewAbstract(mActivity, mAdSlot, nativeModel);
          ((BannerAdListener) mAxAdBasicListener).onBannerAdLoad((BannerViewAbstract) mAbstractAxView);
        }
      }

    } else if (mAxAdBasicListener instanceof FullVideoAdListener) {
      if (nativeModel == null) {
        ((FullVideoAdListener) mAxAdBasicListener).onFullVideoAdLoad(null);
      } else {
        if (mActivity != null && mAdSlot != null) {
          mAdSlot.setImageAcceptedSize(640, 960);
          mAbstractAxView = new VideoViewAbstract(mActivity, mAdSlot, nativeModel);
          ((FullVideoAdListener) mAxAdBasicListener).onFullVideoAdLoad((VideoViewAbstract) mAbstractAxView);
        }
      }

    } else if (mAxAdBasicListener instanceof InteractionAdListener) {
      if (nativeModel == null) {
        ((InteractionAdListener) mAxAdBasicListener).onInteractionAdLoad(null);
      } else {
        if (mActivity != null && mAdSlot != null) {
          mAdSlot.setImageAcceptedSize(0, 0);
          mAbstractAxView = new InterstitialViewAbstract(mActivity, mAdSlot, nativeModel);
          ((InteractionAdListener) mAxAdBasicListener).onInteractionAdLoad((InterstitialViewAbstract) mAbstractAxView);
        }
      }
    } else if (mAxAdBasicListener instanceof NativeAdListener) {
      if (nativeModel == null) {
        ((NativeAdListener) mAxAdBasicListener).onNativeAdLoad(null);
      } else {
        if (mActivity != null && mAdSlot != null) {
          // Native ads keep their view inside the model rather than in mAbstractAxView, so
          // onDestroy does not destroy it.
          nativeModel.setInterstitialViewAbstract(mActivity, mAdSlot);
          ((NativeAdListener) mAxAdBasicListener).onNativeAdLoad(nativeModel);
        }
      }
    }
  }


  @Override
  public void onFinish(int what) {
    super.onFinish(what);

  }

  public void onDestroy() {
    if (mAbstractAxView != null) {
      mAbstractAxView.onDestroy();
    }
    mAbstractAxView = null;
    mAxAdBasicListener = null;
    mAdSlot = null;
    mActivity = null;

  }
}
