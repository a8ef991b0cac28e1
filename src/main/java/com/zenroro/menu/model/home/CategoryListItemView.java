/*
 * List row view that inflates its own layout and shows a HomeItemInfo's image, title, content and
 * people count. When tapped, it opens the detail screen for that item. onClick reads the item
 * stored by setData, so a tap does nothing until setData has been called.
 */
package com.zenroro.menu.model.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;
import com.zenroro.menu.utils.UiNavigation;

public class CategoryListItemView extends LinearLayout
    implements View.OnClickListener {

  private HomeItemInfo mItemInfo;

  @BindView(R.id.image_view)
  SimpleDraweeView mImageView;

  @BindView(R.id.title_view)
  TextView mTitleView;

  @BindView(R.id.content_view)
  TextView mContentView;

  @BindView(R.id.renshu_view)
  TextView mRenshuView;

  public CategoryListItemView(Context context) {
    this(context, null);
  }

  public CategoryListItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The inflate must come before ButterKnife.bind, because binding looks up the four annotated
   * views inside the inflated layout.
   */
  public CategoryListItemView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.category_list_item_view, this);
    ButterKnife.bind(this);
    this.setOnClickListener(this);
  }

  /**
   * A null item is ignored, so the previous content and click target stay in place.
   */
  public void setData(HomeItemInfo itemInfo) {
    if (itemInfo == null) {
      return;
    }
    mItemInfo = itemInfo;
    // Loads the image with 20-pixel rounded corners applied as a bitmap transformation.
    Glide.with(this)
        .load(itemInfo.image)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
        .into(mImageView);
    mTitleView.setText(itemInfo.title);
    mContentView.setText(itemInfo.content);
    // The label is prepended to peoplenum as given; a null peoplenum would appear as the text
    // null.
    mRenshuView.setText("用餐人数：" + itemInfo.peoplenum);
  }

  @Override
  public void onClick(View v) {
    // Taps before setData, and taps on items whose id is null or empty, do nothing.
    if (mItemInfo == null || TextUtils.isEmpty(mItemInfo.id)) {
      return;
    }
    UiNavigation.startDetailActivity(getContext(), mItemInfo.id);
  }
}
