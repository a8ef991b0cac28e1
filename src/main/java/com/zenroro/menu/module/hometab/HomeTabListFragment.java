/*
 * Shows a paged, pull-to-refresh list of home products for the "cids" string passed at creation,
 * and mixes native ads into each page. process reads the argument and calls loadData, which resets
 * paging and calls requestProductList; pull-to-refresh, the error retry button and the load-more
 * footer all re-enter that same request path, and mIsLoading lets only one request run at a time.
 * A successful response stores the page in mProductList. addAdToListData then works out how many ads
 * to fetch, getAdData fetches them one after another into mAdDatas, and addAdAndListToAdapter
 * merges products and ads into the adapter. pageCount, mIsNoMoreData, mIsLoading and mProductList are
 * shared by all these callbacks.
 */
package com.zenroro.menu.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenroro.menu.R;
import com.zenroro.menu.api.HomeProductListApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.HomeProductListDTO;
import com.zenroro.menu.model.home.CategoryListItemView;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYPageLoadingView;
import com.zenroro.menu.utils.LogUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class HomeTabListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    /**
     * Raw "cids" argument, sent with every request.
     */
    private String mCids;
    /**
     * Set when a page comes back empty or the server returns error 10006; the load-more listener
     * then stops requesting.
     */
    private boolean mIsNoMoreData;
    /**
     * True while a page is in flight, from its request until its rows are in the list (or it fails).
     */
    private boolean mIsLoading;
    /**
     * Page number of the next request; the value 1 means the adapter's data is replaced rather
     * than appended to.
     */
    private int pageCount;

    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;

    private MYAdapter mAdapter;
    /**
     * Products of the last successful page, read later by the ad-merge methods after the ad
     * requests finish.
     */
    private ArrayList<HomeItemInfo> mProductList;
    /**
     * 广告列表
     */
    private List<AxNativeResponse> mAdDatas;
    /**
     * 多少个商品前添加一个广告
     */
    private int adAverage = 10;

    /**
     * Stores cids in the arguments bundle, so process can read it even after the system recreates
     * the fragment.
     */
    public static HomeTabListFragment newInstance(String cids) {
        HomeTabListFragment fragment = new HomeTabListFragment();
        Bundle args = new Bundle();
        args.putString("cids", cids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.product_list_fragment;
    }

    @Override
    public void findViews(View contentView) {
        mPageLoadingView = contentView.findViewById(R.id.product_page_loading_view);
        mRecyclerView = contentView.findViewById(R.id.product_recycler_view);
        // initView creates mAdapter, and setListener dereferences it, so the views and adapter
        // must exist before listeners are attached.
        initView();
    }

    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        // Expects the fragment to be built through newInstance; without arguments, getArguments
        // returns null here.
        mCids = getArguments().getString("cids");
        loadData();
    }

    private void loadData() {
        pageCount = 1;
        // Both flags are reset so that a refresh can always send a request, even after the list
        // had ended or a request was still running.
        mIsLoading = false;
        mIsNoMoreData = false;
        // An ad chain still running for an older page ends when it sees its products replaced.
        mProductList = null;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the end is reached, nothing is requested; a load already in progress is
                // ignored by requestProductList itself.
                if (mIsNoMoreData) {
                    return;
                }
                requestProductList();
            }
        }, mRecyclerView.getRefreshableView());
    }


    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        // A staggered grid with one vertical span gives a single-column list; GAP_HANDLING_NONE
        // stops the manager from re-laying out items to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Starts empty; rows arrive through setNewData or addData in the response callbacks.
        mAdapter = new MYAdapter(new ArrayList());
        mRecyclerView.setAdapter(mAdapter);
    }


    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        final int page = pageCount;
        HomeProductListApi.getHomeProductList(pageCount, mCids, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Runs after the request and ends the pull-to-refresh spinner; a page stays loading
                // until addAdAndListToAdapter has put its rows in the list.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO dto) {
                super.onRequestSuccess(dto);
                // A page asked for before a refresh is dropped: the refresh starts again at page 1.
                if (page != pageCount) {
                    return;
                }
                mPageLoadingView.showContent();
                mProductList = dto.result.productInfos;
                // 此处开始广告处理: the page goes into the adapter once, merged with its ads.
                addAdToListData();

            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (page != pageCount) {
                    return;
                }
                // Error code 10006 is treated as the end of the list; any other error shows the
                // load-more failure state, or the error view while the list is still empty, so the
                // user can retry.
                mIsLoading = false;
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
                // Network failures pass a null dto, so they always take the load-more failure
                // branch.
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
     * Picks an item type per entity: entities with mAdBean set use layout_home_ad_view, and all
     * others use a CategoryListItemView created in getItemView.
     */
    class MYAdapter extends BaseQuickAdapter<HomeItemInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;
        private int AD_PRODUCT = 1;

        public MYAdapter(List<HomeItemInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<HomeItemInfo>() {
                @Override
                protected int getItemType(HomeItemInfo entity) {

                    if (entity.mAdBean != null) {
                        return AD_PRODUCT;
                    } else {
                        return TYPE_PRODUCT;
                    }
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT)
                    .registerItemType(AD_PRODUCT, R.layout.layout_home_ad_view);
        }


        @Override
        protected void convert(BaseViewHolder helper, HomeItemInfo item) {

            // Ad rows read their response from mAdData and stop early when it is missing.
            if (helper.getItemViewType() == AD_PRODUCT) {
                AxNativeResponse adBean = (AxNativeResponse) item.mAdData;
                if (null == adBean) {
                    return;
                }
                // 广告容器对象
                ViewGroup container = helper.getView(R.id.ad_container);

                // 渲染信息流广告的图片，title，描述
                ImageView adImage = helper.getView(R.id.ad_image);
                TextView adTitle = helper.getView(R.id.ad_title);
                TextView adContent = helper.getView(R.id.ad_tv_content);

                // 获取图片地址信息，取第一张
                ArrayList<String> imgs = (ArrayList<String>) adBean.getImageUrl();

                // Only the first image is used; the image, title and description are applied only
                // when they are non-empty.
                String imgUrl = "";
                if (imgs.size() > 0) {
                    imgUrl = imgs.get(0);
                }
                if ((null != imgUrl) && (!imgUrl.equals(""))) {
                    Glide.with(HomeTabListFragment.this.getContext()).load(imgUrl).into(adImage);
                }
                String title = adBean.getTitle();
                if ((null != title) && (!title.equals(""))) {
                    adTitle.setText(title);
                }
                String desc = adBean.getDesc();
                if ((null != desc) && (!desc.equals(""))) {
                    adContent.setText(desc);
                }
                // 注册广告点击区域监听事件
                adBean.setAxNativeADEventListener(container, new AxNativeADEventListener() {
                    @Override
                    public void onADError(AdError adError) {
                        // 原生广告错误回调
                    }

                    @Override
                    public void onADStatusChanged() {
                        // 原生广告状态变化回调
                    }

                    @Override
                    public void onADExposed() {
                        // 原生广告曝光回调
                    }

                    @Override
                    public void onADClicked() {
                        // 原生广告被点击回调
                    }
                });

                return;
            }
            // Product rows can be cast safely because getItemView creates a CategoryListItemView
            // for TYPE_PRODUCT.
            CategoryListItemView layout = (CategoryListItemView) helper.itemView;
            layout.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new CategoryListItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }



    /**
     * 逐个请求 adCount 个原生广告，全部处理完后与商品列表合并
     */
    private void getAdData(final int adCount) {
        // The chain ends here: each loaded or all-failed ad calls getAdData with one less, so
        // reaching zero triggers the merge exactly once per chain.
        if (adCount <= 0) {
            // 在所有广告都处理完成后，添加进入adapter
            addAdAndListToAdapter();
            return;
        }
        // A new helper is created for every single ad request.
        final ArrayList<HomeItemInfo> products = mProductList;
        AdHelperNativePro nativeADHelper = new AdHelperNativePro(getActivity());
        nativeADHelper.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                // 广告开始请求的回调
                LogUtils.d("onAdStartRequest: $providerType");
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse ad) {
                // 当前广告返回，可以请求下一个广告; a chain whose products were replaced ends here.
                if (products != mProductList) {
                    return;
                }
                if (mAdDatas == null) mAdDatas = new ArrayList<>();
                // Loaded ads are collected in request order; this order decides where each ad is
                // placed in the merge.
                mAdDatas.add(ad);
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                // A single provider failing only logs and does not advance the chain.
                LogUtils.d("原生广告单个提供商请求失败了，$providerType, $failedMsg");
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                if (products != mProductList) {
                    return;
                }
                if (mAdDatas == null) mAdDatas = new ArrayList<>();
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }
        });
    }

    /**
     * Example with adAverage 10, 25 products and two loaded ads: products 0-9, ad 0, products
     * 10-19, ad 1, products 20-24. Every product is kept; an ad slot with no loaded ad is skipped.
     */
    private void addAdAndListToAdapter() {
        ArrayList<HomeItemInfo> list = new ArrayList<>();
        if (mAdDatas == null) mAdDatas = new ArrayList<>();
        for (int i = 0; mProductList != null && i < mProductList.size(); i++) {
            list.add(mProductList.get(i));
            int index = (i + 1) / adAverage - 1;
            LogUtils.d("广告取模: " + " i= " + i + " adAverage= " + adAverage + " 取模结果= " + i % adAverage + "  相除= " + i / adAverage);
            if ((i + 1) % adAverage == 0 && mAdDatas.size() > index) {
                HomeItemInfo adItem = new HomeItemInfo();
                // mAdBean marks the row as an ad for the row type; convert reads the ad from mAdData.
                adItem.mAdData = mAdDatas.get(index);
                adItem.mAdBean = adItem.mAdData;
                list.add(adItem);
            }
        }
        // Page 1 (a fresh load or refresh) replaces the list; any later page is appended. An
        // empty or missing page marks the end of the list; otherwise the next request asks for
        // the following page.
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        mIsLoading = false;
        mAdapter.loadMoreComplete();
        if (mProductList == null || mProductList.isEmpty()) {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        } else {
            pageCount++;
            mIsNoMoreData = false;
        }
    }

    private void addAdToListData()
    {
        // 每10个商品一个广告; the previous page's ads are dropped first.
        if (mAdDatas != null) mAdDatas.clear();
        int adCount =  (mProductList!=null&&!mProductList.isEmpty())?mProductList.size()/adAverage:0;
        getAdData(adCount);
    }
}
