/*
 * Base for fragments that build their view once and reuse it. onCreateView inflates or obtains the
 * content view, then calls findViews, setListeners and, if the fragment is visible, process. Later
 * visibility changes arrive through setUserVisibleHint. It runs process the first time the
 * fragment becomes visible after the view exists, and it calls onResumeEx or onPauseEx. Subclasses
 * supply the layout and the three abstract steps.
 */
package com.zenroro.menu.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenroro.menu.application.MyApplication;

import java.util.UUID;

public abstract class BaseFragment extends Fragment {


    /**
     * Kept across onCreateView calls, so findViews, setListeners and process run only for the
     * first view; later calls return this same view.
     */
    private View mContentView;
    /**
     * onCreateView是否被调用
     */
    private boolean mIsOnCreateViewCalled;
    /**
     * 页面process方法是否被调用
     */
    private boolean mIsProcessCalled;
    protected String mUuid;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {

            int layoutId = getContentLayout();
            // A layout id of 0 means the subclass builds the view in getContentView. The default
            // there returns this field, which is still null at this point, so a subclass returning
            // 0 must override it or the check below throws.
            if (layoutId == 0) {
                mContentView = getContentView();
            } else {
                mContentView = inflater.inflate(layoutId, container, false);
            }

            if (mContentView == null) {
                throw new RuntimeException("content view is null.");
            }

            //先findviews, 再setlistener, 再process.
            findViews(mContentView);
            getUserVisibleHint();
            setListeners();
            // The visible hint defaults to true, so a fragment whose hint was never set to false
            // runs process right here.
            if (getUserVisibleHint()) {
                mIsProcessCalled = true;
                process();
            }
            mIsOnCreateViewCalled = true;
        }

        // A reused view may still be attached to the container of an earlier view. Detaching it
        // avoids the error ViewGroup raises when adding a child that already has a parent.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        return mContentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh random id for each fragment instance, set before any view is created.
        mUuid = UUID.randomUUID().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserVisibleHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        getUserVisibleHint();
    }

    /**
     * 从bundle里获取一个String参数。
     *
     * @param key key of the argument
     * @return value of the argument
     */
    protected String getStringArgument(String key) {
        Bundle bundle = getArguments();
        String result = null;
        if (bundle != null) {
            result = bundle.getString(key);
        }
        return result;
    }

    /**
     * 如果getContentLayout() == 0, 会调用该方法，获取要显示的View. 通常取自new来的View
     *
     * @return 该页面要显示的View
     */
    protected View getContentView() {
        return mContentView;
    }

    /**
     * 获取布局文件。
     *
     * @return layout的资源文件ID
     */
    public abstract int getContentLayout();

    /**
     * 初始化内部View的findViewById
     *
     * @param rootView
     */
    public abstract void findViews(View rootView);

    /**
     * 设置View的各种事件监听
     */
    public abstract void setListeners();

    /**
     * 数据处理，在页面首次可见时调用一次。
     */
    public abstract void process();

    /**
     * 页面变为不可见时调用。
     */
    public void onPauseEx() {
    }

    /**
     * 页面变为可见时调用。
     */
    public void onResumeEx() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher so it can be checked
        // for being retained.
        MyApplication.getRefWatcher().watch(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // process needs the views, so it runs here only once onCreateView has finished.
        // mIsProcessCalled limits it to one call, whichever of visibility or onCreateView comes
        // first.
        if (isVisibleToUser && mIsOnCreateViewCalled && !mIsProcessCalled) {
            mIsProcessCalled = true;
            process();
        }
        if (isVisibleToUser) {
            onResumeEx();
        } else {
            isVisible();
            onPauseEx();
        }
    }

}
