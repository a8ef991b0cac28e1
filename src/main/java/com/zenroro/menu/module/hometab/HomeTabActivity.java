/*
 * Hosts the app's bottom tab bar. On creation it binds the tab host to the support fragment
 * manager and the content container, then builds four tabs. Each tab pairs a TabBarItemView
 * indicator with a fragment class, and that fragment receives a "url" string argument. The
 * activity listens for tab-change notifications from the tab host. It also intercepts back presses
 * so that leaving takes two presses within two seconds.
 */
package com.zenroro.menu.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.module.base.SwipeBackActivity;
import com.zenroro.menu.module.homepage.CategoryFragment;
import com.zenroro.menu.module.webview.WebViewFragment;
import com.zenroro.menu.utils.MYUtils;

@SwipeBackActivity.DisableSwipeBack
public class HomeTabActivity extends BaseActivity implements MYTabHost.OnTabWillChangeListener {
    private MYTabHost mTabHost;
    private TabBarItemView[] mTabViews = new TabBarItemView[5];
    private SimpleDraweeView mHomePageBottomBarBg;
    private View mHomePageTabBarLine;
    private long mBackPressTime;

    private String[] mTabUrl = new String[]{
            "http://www.shop.example/index.php?r=index/wap",
            "http://www.shop.example/index.php?r=nine/wap",
            "http://www.shop.example/index.php?r=index/lay",
            "http://www.shop.example/index.php?r=user/index"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_tab);
        mTabHost = findViewById(android.R.id.tabhost);
        mHomePageBottomBarBg = findViewById(R.id.homepage_bottom_bar_bg);
        mHomePageTabBarLine = findViewById(R.id.homepage_tabbar_line);
        // setup must run before refreshTabIcon adds tabs, because addTab places each tab's
        // fragment into R.id.realtabcontent through this fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        refreshTabIcon();
    }

    private void refreshTabIcon() {
        // The array must hold at least four entries, since tabs[0] through tabs[3] are read by
        // index.
        String[] tabs = getResources().getStringArray(R.array.homepage_tab_texts);
        TabBarItemInfo[] infos = new TabBarItemInfo[4];
        infos[0] = new TabBarItemInfo(R.drawable.icon_tab_bar_home, tabs[0], HomeTabFragment.class);
        infos[1] = new TabBarItemInfo(R.drawable.icon_tab_bar_category, tabs[1], CategoryFragment.class);
        infos[2] = new TabBarItemInfo(R.drawable.icon_tab_bar_plus, tabs[2], HotProductListFragment.class);
        infos[3] = new TabBarItemInfo(R.drawable.icon_tab_bar_me, tabs[3], SettingFragment.class);

        // The index i keys the tab tag ("0" to "3"), the mTabViews slot and the mTabUrl entry, so
        // the three stay aligned by position.
        for (int i = 0, count = 4; i < count; i++) {
            TabBarItemInfo info = infos[i];
            mTabViews[i] = new TabBarItemView(this);
            mTabViews[i].setDefaultIconAndText(info.iconResId, info.text);

            TabHost.TabSpec tab = mTabHost.newTabSpec("" + i).setIndicator(mTabViews[i]);
            Bundle bundle = new Bundle();
            // Each tab's fragment gets the address at its own position as argument "url"; for
            // example, tab 1 (CategoryFragment) receives mTabUrl[1].
            bundle.putString("url", mTabUrl[i]);
            mTabHost.addTab(tab, info.fragment, bundle);
        }

        // The listener is registered only after every tab is added, and then tab 0 is selected as
        // the starting tab.
        mTabHost.setOnTabWillChangeListener(this);
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onTabWillChange(int tabIndex) {
        // Reacts only when the requested tab is already the current one, that is, a repeated tap
        // on the selected tab; a null fragment ends it early.
        if (tabIndex == mTabHost.getCurrentTab()) {
            Fragment fragment = mTabHost.getFragment(tabIndex);

            if (fragment == null) {
                return;
            }

            if (fragment instanceof WebViewFragment) {
            } else {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press records the time and shows a toast, and a second press within 2000 ms
        // exits. Presses at t=10000 and t=11500 differ by 1500, so the activity closes. A second
        // press at t=12500 differs by 2500, so the toast shows again and the timer restarts from
        // 12500.
        if (System.currentTimeMillis() - mBackPressTime <= 2000) {
            super.onBackPressed();
        } else {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return STATUS_BAR_STYLE_TRANSPARENT;
    }

    /**
     * Describes one tab: icon resource, label text and fragment class to instantiate. The two
     * flags are set through chainable methods that return this.
     */
    private static class TabBarItemInfo {
        int iconResId;
        String text;
        Class<?> fragment;
        boolean showTopView;
        boolean badgeNumberMode;

        TabBarItemInfo(int iconResId, String text, Class<?> fragment) {
            this.iconResId = iconResId;
            this.text = text;
            this.fragment = fragment;
        }

        TabBarItemInfo showTopView() {
            this.showTopView = true;
            return this;
        }

        TabBarItemInfo badgeNumberMode() {
            this.badgeNumberMode = true;
            return this;
        }
    }
}
