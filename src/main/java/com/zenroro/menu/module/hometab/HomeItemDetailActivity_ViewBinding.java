/*
 * Finds the loading view and the list inside a source view and assigns them to the activity's
 * fields, throwing if either is missing or of another type. The one-argument form searches the
 * window's decor view, so the activity's layout must already be set. unbind clears both fields and
 * throws if called twice.
 */
package com.zenroro.menu.module.hometab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenroro.menu.R;
import com.zenroro.menu.uiwidget.MYPageLoadingView;

public class HomeItemDetailActivity_ViewBinding implements Unbinder {
  private HomeItemDetailActivity target;

  public HomeItemDetailActivity_ViewBinding(HomeItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeItemDetailActivity_ViewBinding(HomeItemDetailActivity target, View source) {
    this.target = target;

    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view_loading, "field 'mPageView'", MYPageLoadingView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageView = null;
    target.mListView = null;
  }
}
