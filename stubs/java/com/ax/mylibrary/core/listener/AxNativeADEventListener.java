// Stands in for com.ax.mylibrary.core.listener.AxNativeADEventListener of the ad aggregation library: events of a shown native ad.
package com.ax.mylibrary.core.listener;

import com.qq.e.comm.util.AdError;

public interface AxNativeADEventListener {
    void onADError(AdError adError);

    void onADStatusChanged();

    void onADExposed();

    void onADClicked();
}
