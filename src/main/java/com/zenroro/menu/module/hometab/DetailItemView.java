/*
 * Vertical view built in code for the top of a recipe detail. The constructor adds a bold title, a
 * full-width image and four text lines. setData fills them from one HomeItemInfo, formatting
 * diners and times through string resources and joining the materials into one text.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.menu.R;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.model.home.MaterialInfo;

/**
 * The first row of a recipe's detail: title, image, description, diners, preparation and
 * cooking times, then one line per material.
 */
public class DetailItemView extends LinearLayout {

    private final TextView mTitleView;
    private final ImageView mImageView;
    private final TextView mContentView;
    private final TextView mPeopleView;
    private final TextView mTimeView;
    private final TextView mMaterialView;

    public DetailItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12dp converted to pixels, for example 36 px at density 3, and used as the outer padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mTitleView = addText();
        // setTextSize with a bare number is in sp, so the title is 20sp.
        mTitleView.setTextSize(20);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mImageView = new ImageView(context);
        // adjustViewBounds with a wrap_content height keeps the image's aspect ratio at full
        // width.
        mImageView.setAdjustViewBounds(true);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView = addText();
        mPeopleView = addText();
        mTimeView = addText();
        mMaterialView = addText();
    }

    private TextView addText() {
        TextView view = new TextView(getContext());
        // getPaddingTop is the 12dp set in the constructor, so each line gets half of it above
        // itself, 18 px at density 3. addText must therefore run after setPadding.
        view.setPadding(0, getPaddingTop() / 2, 0, 0);
        addView(view);
        return view;
    }

    public void setData(HomeItemInfo info) {
        mTitleView.setText(info.title);
        Glide.with(this).load(info.image).placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder).into(mImageView);
        mContentView.setText(info.content);
        mPeopleView.setText(getContext().getString(R.string.detail_people, info.peoplenum));
        mTimeView.setText(getContext().getString(R.string.detail_times, info.preparetime, info.cookingtime));
        // Starts from the materials heading and adds one line per material as name, two spaces,
        // amount, so salt and 5g give "salt  5g". A null material list leaves the heading alone.
        StringBuilder materials = new StringBuilder(getContext().getString(R.string.detail_materials));
        if (info.material != null) {
            for (MaterialInfo material : info.material) {
                materials.append('\n').append(material.mname).append("  ").append(material.amount);
            }
        }
        mMaterialView.setText(materials);
    }
}
