/*
 * Settings screen that shows the version label and the current cache size, with rows that open the
 * user agreement and privacy policy in a web view, clear the cache, open feedback, and show an
 * already-latest notice. setListeners dereferences fields that findViews assigns, so findViews
 * must run first. process fills the two labels.
 */
package com.zenroro.menu.module.hometab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.menu.R;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.uiwidget.MYAlertDialog;
import com.zenroro.menu.utils.DataCleanManager;
import com.zenroro.menu.utils.UiNavigation;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mClearCache;
    private LinearLayout mVersionCheck;
    private LinearLayout mSettingOpinion, mSettingByme;
    private TextView mCurrentCacheSize;
    private TextView mCurrentVersionName;
    /**
     * Size text from DataCleanManager; it may be null, in which case the label is left as it is.
     */
    private String mTotalCacheSize;

    @Override
    public void findViews(View view) {
        mClearCache = view.findViewById(R.id.clear_cache);
        mCurrentCacheSize = view.findViewById(R.id.current_cache);
        mSettingOpinion = view.findViewById(R.id.setting_opinion);
        mVersionCheck = view.findViewById(R.id.version_check);
        mCurrentVersionName = view.findViewById(R.id.version_name);
        mSettingByme = view.findViewById(R.id.setting_byme);
        // These two rows get their listener here instead of in setListeners, because no field
        // keeps a reference to them.
        view.findViewById(R.id.setting_user_server).setOnClickListener(this);
        view.findViewById(R.id.setting_private_agreement).setOnClickListener(this);
    }

    @Override
    public void setListeners() {
        mClearCache.setOnClickListener(this);
        mSettingOpinion.setOnClickListener(this);
        mVersionCheck.setOnClickListener(this);
        mSettingByme.setOnClickListener(this);

    }

    @Override
    public void process() {

        mCurrentVersionName.setText("V" + "1.0.1");
        mTotalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
        // When no size comes back, the label keeps the text it had in the layout.
        if (mTotalCacheSize != null) {
            mCurrentCacheSize.setText(mTotalCacheSize);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_user_server:
                UiNavigation.startWebViewActivity(getContext(), "http://static.example/app/agreement/user_server_agreement.html", "用户协议");
                break;
            case R.id.setting_private_agreement:
                UiNavigation.startWebViewActivity(getContext(), "http://static.example/app/agreement/private_agreement.html", "隐私政策");
                break;
            case R.id.clear_cache:
                // The cache is cleared as soon as the row is tapped; the dialog only confirms
                // this, and its button just sets the label to 0 KB and closes.
                DataCleanManager.clearAllCache(getActivity());
                final MYAlertDialog alertDialog = new MYAlertDialog(getContext(), getResources().getString(R.string.clear_tip));
                alertDialog.setMessage(getResources().getString(R.string.clear_success));
                alertDialog.setPositiveButton("清除缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCurrentCacheSize.setText("0 KB");
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            case R.id.setting_opinion:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.version_check:
                // Queries nothing; this row always shows the latest-version message in a dialog.
                final MYAlertDialog dialog = new MYAlertDialog(getContext(), getResources().getString(R.string.clear_tip));
                dialog.setMessage(getResources().getString(R.string.is_already_the_latest_version));
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        // The parameter is named dialog1 so that dialog still refers to the
                        // captured outer MYAlertDialog.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;

        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    public int getContentLayout() {

        return R.layout.fragment_setting;
    }

}
