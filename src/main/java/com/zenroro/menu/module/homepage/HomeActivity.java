/*
 * Home screen with a two-tab ViewPager linked to a TabLayout, a left drawer with login, sign-out
 * and other entries, a search entry and a popup under the top-right icon. onCreate binds views
 * with ButterKnife, sets up the pager and routes each clickable view to the single onClick switch.
 * onResume reads the login state from CurrentUserApi to choose whether the login or sign-out entry
 * shows. After a successful logout, signOut calls onResume again so the drawer reflects the
 * cleared user. Back must be pressed twice within two seconds to leave.
 */
package com.zenroro.menu.module.homepage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.zenroro.menu.R;
import com.zenroro.menu.api.CurrentUserApi;
import com.zenroro.menu.api.LoginOutApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.module.base.SwipeBackActivity;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYAlertDialog;
import com.zenroro.menu.uiwidget.MiYaViewPager;
import com.zenroro.menu.utils.MYUtils;
import com.zenroro.menu.utils.StatusBarCompat;
import com.zenroro.menu.utils.UiNavigation;

/**
 * 首页
 */
@SwipeBackActivity.DisableSwipeBack
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeTopRightView.OnClickEditBookShelfListener {

    @BindView(R.id.left_hide_view)
    View mLeftHideView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.search_view)
    View mSearchView;
    @BindView(R.id.home_top_left_view)
    ImageView mHomeTopLeftView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutView;
    @BindView(R.id.home_top_right_view)
    ImageView mHomeTopRightView;

    @BindView(R.id.page_view)
    MiYaViewPager mViewPager;

    @BindView(R.id.book_cache_view)
    TextView mBookCacheView;
    @BindView(R.id.praise_view)
    TextView mPraiseView;
    @BindView(R.id.about_view)
    TextView mAboutView;
    @BindView(R.id.user_icon_view)
    SimpleDraweeView mUserIconView;
    @BindView(R.id.login_button_view)
    View mLoginButView;
    @BindView(R.id.sign_out_view)
    View mSignOutView;

    private PopupWindow mPopupWindow;

    private TabAdapter mTabAdapter;
    private long mBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Fills each @BindView field of this class. They are null before this call, so the setup
        // below must come after it.
        ButterKnife.bind(this);
        StatusBarCompat.adjustTopNavigationHeight(this, mHeader);
        // TabAdapter also receives the pager itself. It is set before setupWithViewPager so the
        // tabs take their titles from getPageTitle.
        mTabAdapter = new TabAdapter(mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(mTabAdapter);
        mTabLayoutView.setupWithViewPager(mViewPager);

        mViewPager.setCanNotScroll(false);
        mHomeTopLeftView.setOnClickListener(this);
        mHomeTopRightView.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mLeftHideView.setOnClickListener(this);
        mUserIconView.setOnClickListener(this);
        mLoginButView.setOnClickListener(this);
        mBookCacheView.setOnClickListener(this);
        mPraiseView.setOnClickListener(this);
        mAboutView.setOnClickListener(this);
        mSignOutView.setOnClickListener(this);

        initPopWindow();
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 0;
    }

    private void initPopWindow() {
        HomeTopRightView view = new HomeTopRightView(this);
        view.setListener(this);
        // The popup is built once and reused. This activity is its content view's listener, and
        // both onClickEditBookShelf and onUploadFile dismiss it.
        mPopupWindow = new PopupWindow(this);
        //背景
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradual));
        // 设置好控件，将其作为PopupWindow的内容
        mPopupWindow.setContentView(view);
        // 点击窗体外部可关闭PopupWindow
        mPopupWindow.setOutsideTouchable(true);
        // Wrap-content sizing lets the popup take the size of its HomeTopRightView content.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_top_left_view:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.home_top_right_view:
                if (mPopupWindow != null) {
                    // Shown below the icon, shifted 100 px left and 30 px up from the icon's
                    // bottom-left corner.
                    mPopupWindow.showAsDropDown(mHomeTopRightView, -100, -30);
                }
                break;
            case R.id.user_icon_view:
            case R.id.login_button_view:
                // The avatar and the login button share this path. Only a logged-out user is sent
                // to the login screen, and the drawer closes either way.
                if (!CurrentUserApi.isLogin()) {
                    UiNavigation.startLoginActivity(this);
                }
                mDrawerLayout.closeDrawers();
                break;
            case R.id.about_view:
                mDrawerLayout.closeDrawers();
                break;
            case R.id.search_view:
                UiNavigation.startSearchActivity(this);
                break;
            case R.id.praise_view:
                mDrawerLayout.closeDrawers();
                break;
            case R.id.sign_out_view:
                showSignOut();
                break;
            default:
                break;
        }
    }

    private void showSignOut() {
        // The dialog is final so both button listeners can dismiss it; only the positive button
        // starts the logout request.
        final MYAlertDialog dialog = new MYAlertDialog(this, "退出登录");
        dialog.setMessage("您确认要退出登录？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                signOut();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void signOut() {
        showProgressLoading();
        LoginOutApi.getLoginOut(new HttpDelegate<BaseDTO>() {

            @Override
            public void onRequestSuccess(BaseDTO result) {
                super.onRequestSuccess(result);
                // Clears the stored user, then calls onResume directly so the login and sign-out
                // entries swap without leaving the screen.
                CurrentUserApi.clear();
                MYUtils.showToastMessage("退出成功");
                HomeActivity.this.onResume();
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Hides the progress indicator shown at the start of signOut.
                dismissProgressLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exactly one of the two entries is visible: login when logged out, sign-out when logged
        // in.
        mLoginButView.setVisibility(CurrentUserApi.isLogin() ? View.GONE : View.VISIBLE);
        mSignOutView.setVisibility(CurrentUserApi.isLogin() ? View.VISIBLE : View.GONE);
        if (CurrentUserApi.isLogin()) {
            // A logged-in user always finds the drawer closed on resume, for example after coming
            // back from the login screen.
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onClickEditBookShelf() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onUploadFile() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // mBackPressTime starts at 0, so the first press always shows the hint. A press at 10000
        // ms records that time; a next press at 11500 ms is 1500 ms later, not over 2000, so the
        // activity goes back. A press at 12500 ms instead would only show the hint again.
        if (System.currentTimeMillis() - mBackPressTime > 2000) {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        } else {
            super.onBackPressed();
        }
    }

    private class TabAdapter extends TabFragmentPagerAdapter {

        public TabAdapter(ViewPager container, FragmentManager fm) {
            super(container, fm);
        }

        @Override
        public BaseFragment getItemFragment(int position) {
            // Any position other than 0 gets the recommend fragment, and each call creates a new
            // instance.
            if (position == 0) {
                return HomeFragment.newInstance();
            } else {
                return HomeRecommendFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page is gone when the data set changes, so
            // pages are recreated rather than kept.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same split between position 0 and all others as getItemFragment.
            if (position == 0) {
                return "书架";
            } else {
                return "推荐";
            }
        }
    }

}
