/*
 * Home tab fragment that shows a swipeable strip of category pages in a ViewPager. The tab list is
 * built locally from two parallel string arrays plus drawable fields named icon_N. It is compared
 * with the current list, and only a different list makes it remove the old pages and rebuild the
 * adapter and tab strip. requestNavigationTab depends on mAdapter and mPageLoadingView, which
 * process and findViews assign. The pause time is recorded so that resuming after an hour jumps
 * back to page 0 and reloads. Activity results are forwarded to the page currently shown.
 */
package com.zenroro.menu.module.hometab;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.menu.R;
import com.zenroro.menu.model.MYPromote;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.module.homepage.TabFragmentPagerAdapter;
import com.zenroro.menu.uiwidget.MYImage;
import com.zenroro.menu.uiwidget.MYPageLoadingView;
import com.zenroro.menu.uiwidget.PagerSlidingTabStrip;
import com.zenroro.menu.utils.StatusBarCompat;
import com.zenroro.menu.utils.UiNavigation;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener {
    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<MYPromote> mTabs;
    private TabAdapter mAdapter;
    private MYPageLoadingView mPageLoadingView;
    private View mTabHeadView, mSearchEntryView, mTabHeadContainerView, mTabLayoutArea;
    private int mCurrentItem;

    /**
     * Stays null until the first onPause; the boxed type lets "never paused" be told apart from a
     * real time.
     */
    private Long mOnPauseTime;
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long SWITCH_TO_FIRST_TAB_INTERVAL = 60 * 60 * 1000;
    private static final int NavigationTextSelectedColor = Color.WHITE;
    private static final int NavigationTextNormalColor = Color.WHITE;


    private void requestNavigationTab() {
        // The loading indicator appears only on the first load, while no tabs exist yet; reloads
        // keep the current pages visible.
        if (mTabs == null && mPageLoadingView != null) {
            mPageLoadingView.showLoading();
        }
        
        String[] tabNames = getResources().getStringArray(R.array.home_operation_item_texts);
        String[] tabIds = getResources().getStringArray(R.array.home_operation_item_ids);
        
        ArrayList<MYPromote> promotes = new ArrayList<MYPromote>();
        // Exactly ten entries are read, so both arrays need at least ten items, matched by
        // position.
        for (int i = 0, count = 10; i < count; i++) {
            MYPromote promote = new MYPromote();
            promote.cid = tabIds[i];
            promote.name = tabNames[i];

            // Icons are looked up by name: icon_1 .. icon_10
            try {
                // getInt on a static field ignores its argument. A missing field throws and is
                // swallowed, which leaves promote.icon unchanged, and the tab is still added.
                Field field = R.drawable.class.getField("icon_" + (i + 1));
                promote.icon = field.getInt(field.getName());
            } catch (Exception e) {
            }

            promotes.add(promote);
        }

        navigationTabLoadDone(promotes);
        mPageLoadingView.showContent();
    }

    private void navigationTabLoadDone(ArrayList<MYPromote> promotes) {
        // An unchanged list returns early, so the existing page fragments are kept rather than
        // recreated.
        if (!isNavigationTabChanged(promotes)) {
            return;
        }
        
        if (mTabs != null) {
            // The old fragments are removed by count before the list is swapped. getItemPosition
            // returns POSITION_NONE, so every page is rebuilt from the new list.
            mAdapter.removeAllFragment(mTabs.size());
        }
        
        mTabs = promotes;
        mAdapter.notifyDataSetChanged();
        // Binding the strip again makes it read the titles of the new list.
        mTabLayout.setViewPager(mViewPager);
    }
    
    private boolean isNavigationTabChanged(ArrayList<MYPromote> promotes) {
        // Null on either side counts as changed, so the very first load always goes through.
        // Otherwise entries are compared by position using MYPromote.equals.
        if (mTabs == null || promotes == null) {
            return true;
        }

        if (mTabs.size() != promotes.size()) {
            return true;
        }
        
        for (int i = 0; i < mTabs.size();  i++) {
            MYPromote tab = mTabs.get(i);
            if (!tab.equals(promotes.get(i)) ) {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mOnPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToFirstTabIfNeed();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setStatusBarStyle(BaseActivity.STATUS_BAR_STYLE_TRANSPARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void switchToFirstTabIfNeed() {
        // Suppose a pause at time t. A resume at t + 3,600,000 meets the interval, so the pager
        // jumps to page 0 without animation and the tabs reload. A resume at t + 3,599,999 changes
        // nothing.
        if (mOnPauseTime != null && mTabs != null && !mTabs.isEmpty()) {
            if ((System.currentTimeMillis() - mOnPauseTime) >= SWITCH_TO_FIRST_TAB_INTERVAL) {
                mViewPager.setCurrentItem(0, false);
                requestNavigationTab();
            }
        }
    }

    private class TabAdapter extends TabFragmentPagerAdapter implements PagerSlidingTabStrip.MYImageTabProvider {
        public TabAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public BaseFragment getItemFragment(int position) {
            // A null entry or an empty cid gives the generic HomeListFragment; otherwise the page
            // lists items for that cid.
            MYPromote promote = mTabs.get(position);
            if (promote != null && !TextUtils.isEmpty(promote.cid)) {
                return HomeTabListFragment.newInstance(promote.cid);
            } else {
                return HomeListFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return mTabs == null ? 0 : mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager discard and recreate every page on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public MYImage getPageIconImage(int position) {
            // Neither method supplies icon images, so the strip relies on the text titles from
            // getPageTitle.
            return null;
        }

        @Override
        public MYImage getPageIconSelectedImage(int position) {
            return null;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void findViews(View view) {
        mTabLayoutArea = view.findViewById(R.id.tab_layout_area);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.pager);
        mTabHeadContainerView = view.findViewById(R.id.home_tab_head_container_view);
        mTabHeadView = view.findViewById(R.id.home_tab_head_view);
        mSearchEntryView = view.findViewById(R.id.home_search_entry);
        mPageLoadingView = view.findViewById(R.id.page_view);
        // The loading view switches the pager between its loading and content states.
        mPageLoadingView.setContentView(mViewPager);

        StatusBarCompat.adjustTopNavigationHeight(getActivity(), mTabHeadView);
    }

    @Override
    public void setListeners() {
        mSearchEntryView.setOnClickListener(this);
        // The loading view's refresh events are subscribed with this fragment; the public
        // onEventErrorRefresh reloads the tab list.
        mPageLoadingView.subscribeRefreshEvent(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mCurrentItem records the visible page so that onActivityResult can reach its
                // fragment.
                mCurrentItem = position;
                mTabs.get(position);
            }
        });
    }

    @Override
    public void process() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // the activity.
        mAdapter = new TabAdapter(mViewPager, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setViewPager(mViewPager);

        requestNavigationTab();
    }

    public void onEventErrorRefresh() {
        requestNavigationTab();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.home_search_entry:
            UiNavigation.startSearchActivity(getContext());
            break;
        default:
            break;
        }
    }

    /**
     * The page change is posted to the pager's queue so it runs after pending layout. It happens
     * only while visible and once tabs exist, and a missing tab list triggers a load instead.
     */
    private void onTabSelected(final int tab, Serializable data) {
        if (isVisible()) {
            if (mTabs != null && !mTabs.isEmpty()) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(tab);
                    }
                });
            }
        }
        
        if (mTabs == null) {
            requestNavigationTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the fragment at the last selected position through the adapter and hands it the
        // same result.
        Fragment fragment = mAdapter.findFragment(mCurrentItem);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
