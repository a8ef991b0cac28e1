/*
 * ButterKnife binding for HomeActivity. The constructor looks up each annotated view by id and
 * assigns it to the activity's field, and unbind clears those fields. ButterKnife.bind(activity)
 * creates it with the window's decor view as the root, so every id must exist somewhere under that
 * view.
 */
package com.zenroro.menu.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.zenroro.menu.R;
import com.zenroro.menu.uiwidget.MiYaViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, lookups start from the whole window's decor view, so the activity's
    // content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field from this description when the id is
    // missing, instead of leaving the field null.
    target.mLeftHideView = Utils.findRequiredView(source, R.id.left_hide_view, "field 'mLeftHideView'");
    // The AsType variant also casts to the field's class and fails if the view found is of another
    // type.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mHomeTopLeftView = Utils.findRequiredViewAsType(source, R.id.home_top_left_view, "field 'mHomeTopLeftView'", ImageView.class);
    target.mTabLayoutView = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutView'", TabLayout.class);
    target.mHomeTopRightView = Utils.findRequiredViewAsType(source, R.id.home_top_right_view, "field 'mHomeTopRightView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mViewPager'", MiYaViewPager.class);
    target.mBookCacheView = Utils.findRequiredViewAsType(source, R.id.book_cache_view, "field 'mBookCacheView'", TextView.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mPraiseView'", TextView.class);
    target.mAboutView = Utils.findRequiredViewAsType(source, R.id.about_view, "field 'mAboutView'", TextView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon_view, "field 'mUserIconView'", SimpleDraweeView.class);
    target.mLoginButView = Utils.findRequiredView(source, R.id.login_button_view, "field 'mLoginButView'");
    target.mSignOutView = Utils.findRequiredView(source, R.id.sign_out_view, "field 'mSignOutView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; other activity state is left as it
    // is.
    target.mLeftHideView = null;
    target.mDrawerLayout = null;
    target.mSearchView = null;
    target.mHomeTopLeftView = null;
    target.mTabLayoutView = null;
    target.mHomeTopRightView = null;
    target.mViewPager = null;
    target.mBookCacheView = null;
    target.mPraiseView = null;
    target.mAboutView = null;
    target.mUserIconView = null;
    target.mLoginButView = null;
    target.mSignOutView = null;
  }
}
