/*
 * Keeps the URL in its arguments bundle and works through BaseFragment's overrides: one gives the
 * layout, findViews looks up and sets up the WebView, and process loads the page. process uses
 * mWebView, so findViews has to run before it.
 */
package com.zenroro.menu.module.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenroro.menu.R;
import com.zenroro.menu.module.base.BaseFragment;

/**
 * Loads the page named by its "url" argument.
 */
public class WebViewFragment extends BaseFragment {

    private WebView mWebView;

    /**
     * Using arguments rather than a constructor parameter lets the URL survive when the system
     * re-creates the fragment.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void findViews(View rootView) {
        mWebView = rootView.findViewById(R.id.web_view);
        // Links open inside this view rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void process() {
        // A null "url" argument is passed to loadUrl as it is.
        mWebView.loadUrl(getStringArgument("url"));
    }
}
