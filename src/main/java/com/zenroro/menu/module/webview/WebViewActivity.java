/*
 * Sets the title bar text from the "title" extra and fills R.id.web_container with a
 * WebViewFragment built from the "url" extra. Both extras are the ones
 * UiNavigation.startWebViewActivity puts on the intent.
 */
package com.zenroro.menu.module.webview;

import android.os.Bundle;

import com.zenroro.menu.R;
import com.zenroro.menu.module.base.BaseActivity;

/**
 * Shows the "url" extra in a WebViewFragment under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initTitleBar();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.web_container, WebViewFragment.newInstance(getIntent().getStringExtra("url")))
                .commit();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // An empty title, as startActivityWithUri passes, leaves the title text blank.
        mHeader.getTitleTextView().setText(getIntent().getStringExtra("title"));
    }
}
