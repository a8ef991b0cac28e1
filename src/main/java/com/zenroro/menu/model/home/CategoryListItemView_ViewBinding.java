/*
 * Assigns CategoryListItemView's four annotated view fields by id, and clears them again in
 * unbind.
 */
package com.zenroro.menu.model.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;

public class CategoryListItemView_ViewBinding implements Unbinder {
  private CategoryListItemView target;

  /**
   * The one-argument form searches for the views inside the target itself. This works because the
   * target inflates its layout into itself before binding.
   */
  public CategoryListItemView_ViewBinding(CategoryListItemView target) {
    this(target, target);
  }

  public CategoryListItemView_ViewBinding(CategoryListItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SimpleDraweeView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", TextView.class);
    target.mRenshuView = Utils.findRequiredViewAsType(source, R.id.renshu_view, "field 'mRenshuView'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryListItemView target = this.target;
    // A second unbind throws because the first set target to null; after unbind the four view
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
    target.mContentView = null;
    target.mRenshuView = null;
  }
}
