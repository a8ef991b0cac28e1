/*
 * Looks up the banner and grid views under a source view and assigns them to the header's fields,
 * throwing if either is absent or of another type. unbind nulls both fields once and throws if
 * called again.
 */
package com.zenroro.menu.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenroro.menu.R;
import com.mia.commons.widget.BannerView;

public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    // The header view itself serves as the search root.
    this(target, target);
  }

  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mColumnView = Utils.findRequiredViewAsType(source, R.id.operation_column_View, "field 'mColumnView'", HomeOperationColumnView.class);
  }

  @Override
  public void unbind() {
    HomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mColumnView = null;
  }
}
