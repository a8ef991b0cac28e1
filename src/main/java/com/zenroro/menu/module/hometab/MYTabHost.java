package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import java.util.ArrayList;

/**
 * A FragmentTabHost that tells its listener which tab is about to be shown before it changes,
 * also when the tab already shown is tapped again.
 */
public class MYTabHost extends FragmentTabHost {

    private FragmentManager mFragmentManager;
    private final ArrayList<String> mTags = new ArrayList<>();
    private OnTabWillChangeListener mOnTabWillChangeListener;

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mFragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        mTags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    public void setOnTabWillChangeListener(OnTabWillChangeListener listener) {
        mOnTabWillChangeListener = listener;
    }

    /**
     * The fragment of tab index, or null before that tab was first shown.
     */
    public Fragment getFragment(int index) {
        return mFragmentManager.findFragmentByTag(mTags.get(index));
    }

    /**
     * Tab taps land here too, so the listener hears every tap, including one on the current tab.
     */
    @Override
    public void setCurrentTab(int index) {
        if (mOnTabWillChangeListener != null) {
            mOnTabWillChangeListener.onTabWillChange(index);
        }
        super.setCurrentTab(index);
    }

    public interface OnTabWillChangeListener {
        void onTabWillChange(int tabIndex);
    }
}
