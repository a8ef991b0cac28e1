/*
 * Creates its own spinner and centered error text in the constructor and starts in the loading
 * state. The content view is only referenced and is never added here. Every state change goes
 * through show, which sets exactly one of the three views VISIBLE and the others GONE. A tap on
 * the error text notifies the listener, the reflective subscriber, or both, and does not change
 * the state by itself.
 */
package com.zenroro.menu.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenroro.menu.R;

/**
 * Switches a page between three states: loading (a spinner), content (the view given to
 * setContentView) and network error (a retry text). The content view may sit inside this view or
 * beside it; in the latter case this view is hidden while the content shows.
 */
public class MYPageLoadingView extends FrameLayout implements View.OnClickListener {

    private final View mLoadingView;
    private final View mErrorView;
    private View mContentView;
    private OnErrorRefreshClickListener mErrorRefreshClickListener;
    private Object mRefreshSubscriber;

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView errorView = new TextView(context);
        errorView.setText(R.string.page_loading_network_error);
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(this);
        mErrorView = errorView;
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // At this point no content view is set, so only the spinner shows and this view stays
        // visible.
        showLoading();
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        // Called before setContentView, shown is null, so the spinner and error text are hidden.
        // With no content, this view itself is set GONE.
        show(mContentView);
    }

    public void showNetworkError() {
        show(mErrorView);
    }

    private void show(View shown) {
        mLoadingView.setVisibility(shown == mLoadingView ? VISIBLE : GONE);
        mErrorView.setVisibility(shown == mErrorView ? VISIBLE : GONE);
        if (mContentView != null) {
            mContentView.setVisibility(shown == mContentView ? VISIBLE : GONE);
        }
        // When the content sits beside this view, hiding this whole view is what uncovers it. When
        // the content is a child, this view stays visible and only the child visibilities change.
        if (mContentView == null || mContentView.getParent() != this) {
            setVisibility(shown == mContentView ? GONE : VISIBLE);
        }
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mErrorRefreshClickListener = listener;
    }

    /**
     * A tap on retry then calls the subscriber's public no-argument onEventErrorRefresh().
     */
    public void subscribeRefreshEvent(Object subscriber) {
        mRefreshSubscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        if (mErrorRefreshClickListener != null) {
            mErrorRefreshClickListener.onErrorRefreshClick();
        }
        if (mRefreshSubscriber != null) {
            try {
                // The listener runs first, then the subscriber. getMethod finds only public
                // methods, inherited ones included, and a missing or throwing method comes out of
                // the tap as an IllegalStateException.
                mRefreshSubscriber.getClass().getMethod("onEventErrorRefresh").invoke(mRefreshSubscriber);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }
}
