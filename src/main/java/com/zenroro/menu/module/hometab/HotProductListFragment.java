/*
 * Shows a pull-to-refresh, load-more list of products from one fixed subcategory id with an empty
 * cids. findViews builds the list and its adapter, setListeners wires refresh, error retry and
 * load-more, and process starts the first load. Every trigger goes through loadData or
 * requestProductList. mIsLoading allows only one request at a time, pageCount advances after each
 * non-empty page, and mIsNoMoreData stops further load-more requests once the list has ended.
 */
package com.zenroro.menu.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenroro.menu.R;
import com.zenroro.menu.api.ProductListApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.HomeTaoProductListDTO;
import com.zenroro.menu.model.home.MYProductInfo;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYPageLoadingView;
import com.zenroro.menu.utils.StatusBarCompat;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotProductListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    private String mCids;
    /**
     * Next page to request; the value 1 means the response replaces the list instead of being
     * appended to it.
     */
    private int pageCount;
    private String mSubCid;
    private boolean mIsNoMoreData;
    private boolean mIsLoading;

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;

    private MYAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.hot_product_list_fragment;
    }

    @Override
    public void findViews(View contentView) {
        mPageLoadingView = contentView.findViewById(R.id.home_page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.home_recycler_view);
        // The loading view shows a spinner over the list until the first request finishes.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList());
        mRecyclerView.setAdapter(mAdapter);

        // Moves the header down by the status bar height so it is not drawn underneath it.
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), contentView.findViewById(R.id.header));
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops requesting once the end has been reached; overlapping calls are dropped by
                // the mIsLoading check.
                if (mIsNoMoreData) {
                    return;
                }
                requestProductList();
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        // Each load resets to an empty cids, the fixed subcategory id and page 1, with both flags
        // cleared so a refresh always sends a request.
        mCids = "";
        mSubCid = "117942";
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }


    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        final int page = pageCount;
        ProductListApi.getCategoryProductList(mCids, mSubCid, pageCount, new HttpDelegate<HomeTaoProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Clears the loading flag and ends the refresh spinner, so the next trigger can
                // send a request.
                mIsLoading = false;
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeTaoProductListDTO dto) {
                super.onRequestSuccess(dto);
                // A page asked for before a refresh is dropped: the refresh starts again at page 1.
                if (page != pageCount) {
                    return;
                }
                mPageLoadingView.showContent();
                ArrayList<MYProductInfo> infos = dto.data.productInfos;
                // Page 1 replaces the adapter's data; later pages are appended.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(infos);
                } else if (infos != null) {
                    mAdapter.addData(infos);
                }
                mAdapter.loadMoreComplete();
                // A null or empty page marks the end; otherwise pageCount moves on to the next
                // page.
                if (infos == null || infos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (page != pageCount) {
                    return;
                }
                // Error code 10006 ends the list; any other error, including network failures
                // (null dto), shows the retryable load-more failure, or the retryable error view
                // while the list is still empty.
                if (dto != null && dto.code == 10006) {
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


    /**
     * Entities with mAdBean set use layout_ad_view; all others get a HomeHotProductItemView
     * created in getItemView.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;
        private int TYPE_AD = 1;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo entity) {

                    if (entity.mAdBean != null) {
                        return TYPE_AD;
                    } else {
                        return TYPE_PRODUCT;
                    }
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT)
                    .registerItemType(TYPE_AD, R.layout.layout_ad_view);
        }


        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            // Ad rows are plain layout_ad_view rows; only product rows are HomeHotProductItemViews.
            if (helper.getItemViewType() == TYPE_AD) {
                return;
            }
            // Binding hands the whole item to the row view, which fills its own fields.
            HomeHotProductItemView layout = (HomeHotProductItemView) helper.itemView;
            layout.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
