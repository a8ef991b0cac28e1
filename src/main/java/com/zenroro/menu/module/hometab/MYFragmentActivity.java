/*
 * Hosts one fragment container, opened from a URI whose host chooses the screen and whose "title"
 * query parameter fills the header. Any URI that is missing, has no host, or has a host other than
 * the one accepted finishes the activity at once.
 */
package com.zenroro.menu.module.hometab;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenroro.menu.R;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.module.base.SwipeBackActivity;
import com.mia.commons.widget.CommonHeader;

/**
 * Swipe-back is turned off for this activity.
 */
@SwipeBackActivity.DisableSwipeBack
public class MYFragmentActivity extends BaseActivity {

    private boolean mChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        CommonHeader header = findViewById(R.id.header);
        header.getRightButton().setVisibility(View.GONE);
        Uri uri = getIntent().getData();
        // Without intent data or a host there is nothing to show, so the activity closes before
        // any fragment is added.
        if (uri == null) {
            finish();
            return;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            finish();
            return;
        }
        String title = uri.getQueryParameter("title");
        // Only "customer_browse_history" is accepted; every other host closes the activity.
        switch (host) {
            case "customer_browse_history":
                break;
            default:
                finish();
                return;
        }
        // With no title, the whole header is hidden instead of showing an empty title.
        if (!TextUtils.isEmpty(title)) {
            header.getTitleTextView().setText(title);
        } else {
            header.setVisibility(View.GONE);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, null).commit();
    }

    @Override
    public int preferredStatusBarStyle() {
        // Returns the transparent style when mChange is set, otherwise the base class's choice.
        if (mChange) {
            return STATUS_BAR_STYLE_TRANSPARENT;
        }
        return super.preferredStatusBarStyle();
    }
}
