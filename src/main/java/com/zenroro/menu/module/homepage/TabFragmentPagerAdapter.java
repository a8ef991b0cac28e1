package com.zenroro.menu.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.menu.module.base.BaseFragment;

/**
 * Pages of BaseFragments, kept in the fragment manager under a tag made of the pager's id and
 * the position, the way FragmentPagerAdapter does: a page that leaves the pager is detached and
 * reattached when it comes back. Only the page shown gets setUserVisibleHint(true), so each
 * BaseFragment runs process() when it is first shown.
 */
public abstract class TabFragmentPagerAdapter extends PagerAdapter {

    private final ViewPager mContainer;
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public TabFragmentPagerAdapter(ViewPager container, FragmentManager fm) {
        mContainer = container;
        mFragmentManager = fm;
    }

    public abstract BaseFragment getItemFragment(int position);

    private String makeTag(int position) {
        return "android:switcher:" + mContainer.getId() + ":" + position;
    }

    /**
     * The live fragment at position, or null when that page was never created.
     */
    public Fragment findFragment(int position) {
        return mFragmentManager.findFragmentByTag(makeTag(position));
    }

    /**
     * Removes the fragments of the first count positions, so that pages built after
     * notifyDataSetChanged are new fragments rather than the old ones found by tag.
     */
    public void removeAllFragment(int count) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < count; i++) {
            Fragment fragment = findFragment(i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        mCurrentPrimaryItem = null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = findFragment(position);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItemFragment(position);
            mCurTransaction.add(container.getId(), fragment, makeTag(position));
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
