/*
 * Search screen. The button reads the trimmed keyword and shows a toast when it is empty;
 * otherwise it requests the first page of matching recipes. The result list replaces mList and the
 * adapter is told to redraw. The inner adapter reads mList directly, so it keeps no copy of its
 * own and shows nothing until a search succeeds.
 */
package com.zenroro.menu.module.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.menu.R;
import com.zenroro.menu.api.SearchApi;
import com.zenroro.menu.dto.HomeProductListDTO;
import com.zenroro.menu.model.home.CategoryListItemView;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.utils.MYUtils;

import java.util.ArrayList;

/**
 * 搜索: the recipes matching a keyword; a row tap opens its detail.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mKeywordView;
    private RecyclerView mListView;
    /**
     * Shared between the request callback, which replaces it, and MYAdapter, which reads it on
     * every bind and count.
     */
    private ArrayList<HomeItemInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initTitleBar();
        mKeywordView = findViewById(R.id.search_keyword);
        findViewById(R.id.search_button).setOnClickListener(this);
        mListView = findViewById(R.id.search_list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(new MYAdapter());
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.search_title);
    }

    @Override
    public void onClick(View v) {
        String keyword = mKeywordView.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            MYUtils.showToastMessage(R.string.search_empty_keyword);
            return;
        }
        // Always requests page 1 of ten results, so each new search replaces the list and later
        // pages are never requested.
        SearchApi.search(keyword, 1, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestSuccess(HomeProductListDTO dto) {
                mList = dto.result.productInfos;
                // Only success is handled, so an error or network failure leaves the previous
                // results on screen.
                mListView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    class MYAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a new CategoryListItemView wrapped in an anonymous ViewHolder subclass,
            // because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new CategoryListItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows are built in code, so full-width params are set on every bind.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ((CategoryListItemView) holder.itemView).setData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            // mList is null before the first successful search, so there are no rows.
            return mList == null ? 0 : mList.size();
        }
    }
}
