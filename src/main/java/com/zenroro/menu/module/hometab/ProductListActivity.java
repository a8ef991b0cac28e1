/*
 * Shows a single-column, paged list of products for the topic id passed in the launching intent,
 * with pull-to-refresh and load-more at the bottom. onCreate binds the views, builds the list and
 * its listeners, then loadData resets the paging state and calls requestProductList.
 * Pull-to-refresh and the error view's retry also go through loadData. requestProductList is
 * guarded by mIsLoading so only one page request runs at a time. Its callbacks replace the list
 * for page 1 or append later pages, and mark the end when a page is empty or the server answers
 * with code 10006.
 */
package com.zenroro.menu.module.hometab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenroro.menu.R;
import com.zenroro.menu.api.ProductListApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.HomeTaoProductListDTO;
import com.zenroro.menu.model.home.MYProductInfo;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖商品流
 */
public class ProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    private String mTopicId;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives, so a
     * failed load-more asks for the same page again.
     */
    private int pageCount;
    /**
     * True while a request is outstanding; onRequestFinish clears it, and loadData forces it
     * false.
     */
    private boolean mIsLoading;
    /**
     * Set once an empty page or code 10006 arrives; it stops the load-more listener from sending
     * requests until loadData resets it.
     */
    private boolean mIsNoMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mTopicId = intent.getStringExtra("topicId");
        initTitleBar();
        initView();
        setListener();
        loadData();
    }


    private void loadData() {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        pageCount = 1;
        // Forcing this false lets a refresh start even while an earlier request has not finished;
        // that earlier answer is dropped when it lands.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        // Fires when the list scrolls to its end; it is ignored once the end has been reached.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        // The loading view switches between its spinner or error state and this recycler;
        // showContent in onRequestSuccess reveals the list.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        // A staggered grid with a single span lays the items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("特卖商品");
    }

    private void requestProductList() {
        // Drops overlapping load-more triggers while a page is in flight.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        final int page = pageCount;
        ProductListApi.getProductList(mTopicId, pageCount, new HttpDelegate<HomeTaoProductListDTO>() {
            @Override
            public void onRequestSuccess(HomeTaoProductListDTO data) {
                super.onRequestSuccess(data);
                // A page asked for before a refresh is dropped: the refresh starts again at page 1.
                if (page != pageCount) {
                    return;
                }
                mPageLoadingView.showContent();
                ArrayList<MYProductInfo> infos = data.data.productInfos;
                // Page 1 means a fresh load or a refresh, so old items are dropped; after three
                // loaded pages, a pull-to-refresh replaces all of them with the new first page.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(infos);
                } else if (infos != null) {
                    mAdapter.addData(infos);
                }
                mAdapter.loadMoreComplete();
                // An empty or missing page ends the list; if page 4 returns nothing, pageCount
                // stays at 4 and the end footer shows.
                if (infos == null || infos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO error) {
                if (page != pageCount) {
                    return;
                }
                // error is null when called after a network failure
                if (error != null && error.code == 10006) {
                    // Reached only for code 10006, which is handled as the end of the list rather
                    // than as a retryable failure; other errors and network failures fall through
                    // to loadMoreFail, or to the retryable error view while the list is still empty.
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().isEmpty()) {
                    mPageLoadingView.showNetworkError();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Passing null sends network failures down the loadMoreFail branch.
                onRequestError(null);
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Clearing the flag here lets the next load-more or refresh proceed.
                mIsLoading = false;
                mRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * Adapter with a single item type whose rows are HomeHotProductItemView instances built in
     * code rather than inflated from a layout.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;


        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo entity) {
                    return TYPE_PRODUCT;
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            // This cast holds because getItemView created every row for layout id 0.
            HomeHotProductItemView itemView = (HomeHotProductItemView) helper.itemView;
            itemView.setData(item);
        }


        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

    }


    @Override
    public void onErrorRefreshClick() {
        // Retrying from the error view starts again at page 1.
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }
}
