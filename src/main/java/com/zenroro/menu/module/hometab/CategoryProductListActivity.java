/*
 * Hosts a HomeTabListFragment for the category id from the cid extra in category_list_container,
 * and titles the header with the name extra.
 */
package com.zenroro.menu.module.hometab;

import android.os.Bundle;

import com.zenroro.menu.R;
import com.zenroro.menu.module.base.BaseActivity;

/**
 * Recipes of one category: the "cid" extra's HomeTabListFragment under the "name" extra.
 */
public class CategoryProductListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_product_list);
        initTitleBar();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.category_list_container, HomeTabListFragment.newInstance(getIntent().getStringExtra("cid")))
                .commit();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // A missing name extra yields null, which TextView shows as empty text.
        mHeader.getTitleTextView().setText(getIntent().getStringExtra("name"));
    }
}
