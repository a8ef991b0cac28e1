/*
 * Drives a home feed: a header view above a two-column staggered grid of products, with
 * pull-to-refresh and paged load-more. findViews builds the views and the adapter, setListeners
 * wires the refresh, error-retry and load-more callbacks, and process starts the first load. Every
 * reload goes through loadData, which resets paging and then calls requestProductList. The request
 * callback replaces the list on page 1 or appends to it on later pages. It shares pageCount,
 * mIsLoading and mIsNoMoreData with the listeners to drop out-of-date responses and stop paging at
 * the end.
 */
package com.zenroro.menu.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenroro.menu.R;
import com.zenroro.menu.api.HomeProductListApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.HomeProductListDTO;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;
    private MYPageLoadingView mPageLoadingView;
    private HomeHeaderView mHeaderView;

    /**
     * Next page to request. loadData resets it to 1, each non-empty page adds one, and callbacks
     * compare it with the page they asked for.
     */
    private int pageCount;
    /**
     * Blocks overlapping requests. requestProductList sets it and onRequestFinish clears it.
     */
    private boolean mIsLoading;
    /**
     * Set when a page comes back null or empty, or on error code 10006; while set, load-more sends
     * no request.
     */
    private boolean mIsNoMoreData;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.home_page_loading_view);
        mRecyclerView = view.findViewById(R.id.home_recycler_view);
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        // Two columns scrolling vertically; GAP_HANDLING_NONE stops the layout manager from moving
        // items between columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        // Starts empty; the first page arrives through setNewData.
        mAdapter = new MYAdapter(new ArrayList<HomeItemInfo>());

        mHeaderView = new HomeHeaderView(getContext());
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListeners() {
        // Uses mPageLoadingView, mRecyclerView and mAdapter, so findViews must already have run.
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Further pages are requested only until the end is reached; requestProductList
                // also returns early while a request is in flight.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // A reload always starts again from page 1.
        pageCount = 1;
        // Clearing the flag lets a reload start even while an older request is still pending; that
        // older response is dropped when it lands.
        mIsLoading = false;
        mIsNoMoreData = false;
        // The header reloads its own data alongside the first product page.
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Remembered so the callbacks can spot a reload in between: a page-3 request that lands
        // after a refresh has reset pageCount to 1 sees 3 != 1 and is ignored.
        final int page = pageCount;

        HomeProductListApi.getHomeProductList(pageCount, "562", new HttpDelegate<HomeProductListDTO>() {

            @Override
            public void onRequestFinish() {
                // Runs for every outcome, so the loading flag and the refresh spinner are always
                // released here.
                super.onRequestFinish();
                mIsLoading = false;
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO responseObj) {
                super.onRequestSuccess(responseObj);
                // A page asked for before a refresh is dropped: the refresh starts again at page 1.
                if (page != pageCount) {
                    return;
                }
                mPageLoadingView.showContent();

                // May be null. Page 1 passes it to setNewData unchanged, while later pages append
                // only a non-null list.
                ArrayList<HomeItemInfo> list = responseObj.result.productInfos;

                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(list);
                } else if (list != null) {
                    mAdapter.addData(list);
                }

                mAdapter.loadMoreComplete();
                if (list == null || list.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // For example, page 1 with items moves pageCount to 2, so the next load-more
                    // asks for page 2.
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO errorResponse) {
                if (page != pageCount) {
                    return;
                }
                // Code 10006 is handled like the end of data. Any other error, and a network
                // failure (passed in as null), lets the user retry load-more, or the error view
                // while the list is still empty.
                if (errorResponse != null && errorResponse.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().isEmpty()) {
                    mPageLoadingView.showNetworkError();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                onRequestError(null);
            }
        });
    }


    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.home_list_fragment;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Uses a single item type whose id is also handed to getItemView as the layout id, so cells
     * are built in code rather than inflated.
     */
    class MYAdapter extends BaseQuickAdapter<HomeItemInfo, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<HomeItemInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<HomeItemInfo>() {
                @Override
                protected int getItemType(HomeItemInfo info) {
                    return TYPE_PRODUCT;// 目前只有一个类型
                }
            });
            // Maps type 0 to layout id 0, which getItemView below turns into a
            // HomeProductItemView.
            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeItemInfo item) {
            // The cast holds because the only registered type is built as a HomeProductItemView in
            // getItemView.
            HomeProductItemView productItemView = (HomeProductItemView) helper.itemView;
            productItemView.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeProductItemView(parent.getContext());
            }

            // Any other id falls back to the library's normal layout inflation.
            return super.getItemView(layoutResId, parent);
        }
    }
}
