package com.ax.ad.cpc.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;

/**
 * The view the SDK renders for a native ad: its first image (or its icon), title and description.
 * Impressions and clicks are counted by AxNativeModel.setAdEventListener on the host's layout.
 */
public class NativeViewAbstract {
    private final LinearLayout content;

    public NativeViewAbstract(Activity activity, AdSlot adSlot, AxNativeModel dataModel) {
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        AxImageView image = new AxImageView(activity);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        content.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(activity);
        title.setText(dataModel.adTitle);
        content.addView(title);
        TextView desc = new TextView(activity);
        desc.setText(dataModel.adDesc);
        content.addView(desc);
        image.displayImage(dataModel.imgInfos != null && !dataModel.imgInfos.isEmpty() ? dataModel.imgInfos.get(0).url : dataModel.icon);
    }

    public View getView() {
        return content;
    }
}
