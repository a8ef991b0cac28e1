// Stands in for com.ax.mylibrary.core.entity.AxNativeResponse of the ad aggregation library: a native ad of the project's SDK (com.ax.ad.cpc) for the app to render.
package com.ax.mylibrary.core.entity;

import android.view.ViewGroup;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.model.ImgBean;
import com.ax.ad.cpc.sdk.AxNativeAd;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;

import java.util.ArrayList;
import java.util.List;

public class AxNativeResponse {

    private final AxNativeModel mModel;

    public AxNativeResponse(AxNativeModel model) {
        mModel = model;
    }

    /**
     * The ad's image URLs in order; an ArrayList, empty when the ad has none.
     */
    public List<String> getImageUrl() {
        ArrayList<String> urls = new ArrayList<>();
        for (ImgBean img : mModel.imgInfos) {
            urls.add(img.url);
        }
        return urls;
    }

    public String getTitle() {
        return mModel.adTitle;
    }

    public String getDesc() {
        return mModel.adDesc;
    }

    /**
     * Makes the container the ad's surface: the SDK reports its impression when it is attached to
     * a window and handles a tap on it, and both are passed on to the listener.
     */
    public void setAxNativeADEventListener(ViewGroup container, final AxNativeADEventListener listener) {
        mModel.setAdEventListener(container, new AxNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onADExposed();
            }

            @Override
            public void onAdClicked() {
                listener.onADClicked();
            }
        });
    }
}
