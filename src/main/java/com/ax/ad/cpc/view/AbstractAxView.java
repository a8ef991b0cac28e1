package com.ax.ad.cpc.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.model.ClickTouchBean;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxTouchListener;
import com.ax.ad.cpc.util.UrlParseUtils;
import com.ax.ad.cpc.util.WebUtil;

import java.util.List;

/**
 * Base of the ad views the SDK renders itself: holds the ad and its slot, fires the trackers and
 * runs the landing action of a click.
 */
public abstract class AbstractAxView implements View.OnClickListener {
    protected Activity context;
    protected AdSlot mAdSlot;
    protected AxNativeModel data;
    // 记录点击的触摸坐标
    protected AxTouchListener mClickTouchUtils;
    // 左上角广告标识的id; 它的父view就是广告内容, onDestroy据此移除内容
    protected int viewLogoId;
    // 关闭按钮的id
    protected int viewCloseId;
    // 内容已关闭
    protected volatile boolean isCloseContent;

    public AbstractAxView(Activity activity, AdSlot adSlot, AxNativeModel dataModel) {
        this.context = activity;
        this.mAdSlot = adSlot;
        this.data = dataModel;
        this.mClickTouchUtils = new AxTouchListener();
    }

    /**
     * 上报展示链接
     */
    protected void reportUrl(List<String> urls) {
        WebUtil.reportUrl(urls);
    }

    /**
     * 上报点击链接, 触摸坐标替换进链接的宏
     */
    protected void reportUrl(List<String> urls, ClickTouchBean bean) {
        if (urls == null) return;
        for (String url : urls) {
            AXHttpUtil.requestWithoutEnc(UrlParseUtils.replaceClick(url, bean));
        }
    }

    /**
     * 点击后的落地动作: 2 打开deep link, 3 下载APK, 1及其它打开浏览器。
     * webContentViewId is the id a web content view of this ad would take; the landing page opens
     * in the browser, so it is not used.
     */
    protected void parseShowType(int webContentViewId) {
        data.landing();
    }

    /**
     * 关闭广告: 标记内容已关闭, 并把内容(广告标识的父view)从它的父view中移除
     */
    public void onDestroy() {
        isCloseContent = true;
        View logo = context.findViewById(viewLogoId);
        if (logo != null && logo.getParent() instanceof View) {
            View content = (View) logo.getParent();
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
        }
    }
}
