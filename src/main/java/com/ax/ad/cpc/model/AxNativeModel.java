/*
 * Holds one parsed ad and runs its impression, click and landing behaviour. The JSON constructor
 * fills the public fields, turns tracker arrays into string lists and always creates the deep,
 * video and download beans. setInterstitialViewAbstract then builds the NativeViewAbstract that
 * getView returns. setAdEventListener wires a host layout so that attaching it reports impression
 * URLs, and clicking it records touch data, fires click trackers under a time throttle and opens
 * the landing target chosen by landingPageType. lastClickTime and the touch bean are the state
 * carried between clicks.
 */
package com.ax.ad.cpc.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ax.ad.cpc.http.AXDownloadManager;
import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxAdSdk;
import com.ax.ad.cpc.sdk.AxNativeAd;
import com.ax.ad.cpc.sdk.AxTouchListener;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.StringUtils;
import com.ax.ad.cpc.util.UrlParseUtils;
import com.ax.ad.cpc.util.WebUtil;
import com.ax.ad.cpc.view.NativeViewAbstract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AxNativeModel implements Serializable {

  public String adType;
  public String adTitle;
  public String adDesc;
  /**
   * Selects the action in landing; 0 when "target_type" is missing, which falls through to the
   * browser.
   */
  public int landingPageType;
  public String landingPageUrl;
  public List<String> clickUrls;
  public List<String> impUrls;
  public DeepBean deepInfo;
  public List<ImgBean> imgInfos;
  public VideoBean videoInfo;
  public DownloadBean downloadInfo;
  /**
   * Epoch milliseconds of the last click that sent trackers; it starts at 0, so the first click
   * always sends them.
   */
  public long lastClickTime;
  public String icon;
  //点击和触摸
  private ClickTouchBean mClickTouchBean;

  //sdk渲染用的view
  private NativeViewAbstract mNativeViewAbstract;

  public AxNativeModel(JSONObject jsonObject) {
    parseBean(jsonObject);
  }

  /**
   * Leaves every field null or zero; clickAd guards against the null click list.
   */
  public AxNativeModel() {

  }


  private void parseBean(JSONObject jsonObject) {

    adType = jsonObject.optString("ad_type", "");//广告类型
    adTitle = jsonObject.optString("title", "");
    adDesc = jsonObject.optString("desc", "");
    landingPageType = jsonObject.optInt("target_type");
    landingPageUrl = jsonObject.optString("target_url", "");
    icon = jsonObject.optString("icon", "");
    JSONArray clickTrackers = jsonObject.optJSONArray("click_trackers");
    this.clickUrls = jsonArrayConvertList(clickTrackers);
    JSONArray impTrackers = jsonObject.optJSONArray("imp_trackers");
    this.impUrls = jsonArrayConvertList(impTrackers);
    JSONArray imgs = jsonObject.optJSONArray("imgs");
    JSONObject deepObj = jsonObject.optJSONObject("deep");
    // The beans are created even when the key is missing, receiving null.
    this.deepInfo = new DeepBean(deepObj);

    this.imgInfos = new ArrayList<>();
    if (imgs != null && imgs.length() > 0) {
      for (int i = 0; i < imgs.length(); i++) {
        // A non-object entry gives null here, which is still wrapped and added, so imgInfos keeps
        // one entry per array slot.
        JSONObject obj = imgs.optJSONObject(i);
        ImgBean imgBean = new ImgBean(obj);
        this.imgInfos.add(imgBean);
      }
    }

    JSONObject videoObj = jsonObject.optJSONObject("video");
    this.videoInfo = new VideoBean(videoObj);

    JSONObject downLoadObj = jsonObject.optJSONObject("download");
    this.downloadInfo = new DownloadBean(downLoadObj);
  }

  public List<String> jsonArrayConvertList(JSONArray jsonArray) {
    List<String> list = new ArrayList<>();
    // Returns an empty list for a missing or empty array, so models built from JSON never have
    // null tracker lists.
    if (jsonArray != null && jsonArray.length() > 0) {
      for (int i = 0; i < jsonArray.length(); i++) {
        list.add(jsonArray.optString(i));
      }
    }
    return list;
  }

  /**
   * Must run before setAdEventListener or getView, which otherwise do nothing and return null.
   */
  public void setInterstitialViewAbstract(Activity activity, AdSlot adSlot) {

    mNativeViewAbstract = new NativeViewAbstract(activity, adSlot, this);

  }

  //注册需要点击和展示的事件
  public void setAdEventListener(ViewGroup layout, AxNativeAd.AdInteractionListener adInteractionListener) {
    if (mNativeViewAbstract != null) {

      // Fires on every attach, so a layout removed and re-added reports the impression URLs and
      // onAdShow again.
      layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          WebUtil.reportUrl(AxNativeModel.this.impUrls);
          adInteractionListener.onAdShow();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
      });
      //监听点击和触摸事件
      AxTouchListener mClickTouchUtils = new AxTouchListener();
      layout.setOnTouchListener(mClickTouchUtils);
      layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The touch listener sees the touch before the click is delivered, so its bean is read
          // here and used to fill in the click tracker URLs.
          mClickTouchBean = mClickTouchUtils.getClickTouchBean();
          clickAd();
          adInteractionListener.onAdClicked();
        }
      });

    }


  }

  public View getView() {
    return (mNativeViewAbstract != null) ? mNativeViewAbstract.getView() : null;
  }


  private void clickAd() {
    if (this.clickUrls == null) {
      LogUtils.e("click url is empty");
      return;
    }

    if (mClickTouchBean == null) {
      mClickTouchBean = new ClickTouchBean();
    }

    long currentTimeMillis = System.currentTimeMillis();

    // Example: with minClickTime 1000 and a previous reported click at 5000, a click at 5500 sends
    // no trackers but still lands, because landing() runs outside this check.
    if (currentTimeMillis - this.lastClickTime >= AxAdSdk.minClickTime) {//两分钟点击间隔
      this.lastClickTime = currentTimeMillis;
      for (int i = 0; i < this.clickUrls.size(); i++) {
        String url = this.clickUrls.get(i);
        AXHttpUtil.requestWithoutEnc(UrlParseUtils.replaceClick(url, mClickTouchBean));
      }
    }

    landing();
  }

  /**
   * 落地: 2 opens the deep link, 3 downloads the APK, 1 and any other type open the browser.
   */
  public void landing() {
    switch (this.landingPageType) {
      case 2:
        WebUtil.openDeepLink(this);
        break;
      case 3:
        AXDownloadManager instance = AXDownloadManager.getInstance();
        // A fresh bean is filled from downloadInfo, so the download manager never receives the
        // parsed bean itself; if it has no url, the landing page URL is used instead.
        DownloadBean downloadBean = new DownloadBean();
        if (this.downloadInfo != null) {
          downloadBean.startInstallUrl = this.downloadInfo.startInstallUrl;
          downloadBean.finishInstallUrl = this.downloadInfo.finishInstallUrl;
          downloadBean.startDownloadUrlList = this.downloadInfo.startDownloadUrlList;
          downloadBean.finishDownloadUrlList = this.downloadInfo.finishDownloadUrlList;
          downloadBean.url = this.downloadInfo.url;
        }


        if (StringUtils.isEmpty(downloadBean.url)) {
          downloadBean.url = this.landingPageUrl;
        }

        instance.download(downloadBean);
        break;

      case 1:
      default:
        WebUtil.openBrowser(this.landingPageUrl);
        break;
    }

  }


  @Override
  public String toString() {
    // Omits lastClickTime, the touch bean and the view.
    return "ADBean{" +
      "adType='" + adType + '\'' +
      ", adTitle='" + adTitle + '\'' +
      ", adDesc='" + adDesc + '\'' +
      ", landingPageType=" + landingPageType +
      ", landingPageUrl='" + landingPageUrl + '\'' +
      ", clickUrls=" + clickUrls +
      ", impUrls=" + impUrls +
      ", deepInfo=" + deepInfo +
      ", imgInfos=" + imgInfos +
      ", videoInfo=" + videoInfo +
      ", downloadInfo=" + downloadInfo +
      ", icon='" + icon + '\'' +
      '}';
  }
}
