/*
 * Shows the detail page for one item whose id arrives as the "id" intent extra. The page is a
 * vertical RecyclerView, wrapped by a loading view, holding a header row for the item followed by
 * one row per process step. onCreate sets the layout, binds views, shows the loading state, builds
 * the list and requests the data. On success the data fills mListData and the content is shown;
 * any failure shows a network error whose refresh action repeats the request. A banner ad is shown
 * at start, and an interstitial ad is requested by a handler message seven seconds later.
 */
package com.zenroro.menu.module.hometab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.mylibrary.core.helper.AdHelperBanner;
import com.ax.mylibrary.core.helper.AdHelperInter;
import com.ax.mylibrary.core.listener.BannerListener;
import com.ax.mylibrary.core.listener.InterListener;
import com.zenroro.menu.R;
import com.zenroro.menu.api.HomeProductListApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.HomeItemDetailDTO;
import com.zenroro.menu.model.MYData;
import com.zenroro.menu.model.home.HomeAdItemInfo;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.model.home.ProcessInfo;
import com.zenroro.menu.module.base.BaseActivity;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYPageLoadingView;

import java.util.ArrayList;

public class HomeItemDetailActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener
{
    @BindView(R.id.page_view_loading)
    MYPageLoadingView mPageView;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    private MYAdapter mAdapter;
    private String mId;
    private RelativeLayout mRelativeLayoutBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById and ButterKnife.bind, because both look up
        // views in it.
        setContentView(R.layout.activity_item_detail);

        mRelativeLayoutBannerAd = findViewById(R.id.BannerAdContainer);

        ButterKnife.bind(this);
        
        mPageView.setContentView(mListView);
        mPageView.showLoading();
        mPageView.setOnErrorRefreshClickListener(this);

        initView();
        initTitleBar();

        Intent intent = getIntent();
        // mId is null if the extra is missing, and it is passed to the request unchanged.
        mId = intent.getStringExtra("id");
        loadData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new MYAdapter();
        mListView.setAdapter(mAdapter);

        showBannerAd();

        // Posting a delayed message, rather than calling showInterAd directly, lets onDestroy
        // cancel it. 7000 ms is the wait before the interstitial is requested.
        Message message = new Message();
        message.what = REQUEST_INTER_AD;
        mHandler.sendMessageDelayed(message, 7000);
    }

    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("详情");
    }

    @Override
    public void onErrorRefreshClick()
    {
        // Repeats the same request with the stored mId.
        loadData();
    }

    private void loadData() {
        HomeProductListApi.getListItemDetail(mId, new HttpDelegate<HomeItemDetailDTO>() {
            @Override
            public void onRequestSuccess(HomeItemDetailDTO dto) {
                // dto.result must be non-null and have a non-null process list, or handlerData
                // throws.
                handlerData(dto.result);
                mPageView.showContent();
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                mPageView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception e) {
                mPageView.showNetworkError();
            }
        });
    }

    private ArrayList<MYData> mListData = new ArrayList<>();
    /**
     * Row 0 becomes the item itself and rows 1..n its steps; for example, three steps give four
     * rows. Rows are appended without clearing mListData.
     */
    private void handlerData(HomeItemInfo data) {
        mListData.add(data);
        mListData.addAll(data.process);
        // A full data-set change is signalled, so every row is rebound.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the delayed interstitial from firing after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mRelativeLayoutBannerAd.removeAllViews();
    }

    /**
     * Chooses each row's view from the runtime class of its mListData entry.
     */
    class MYAdapter extends RecyclerView.Adapter {
        private final int TYPE_INFO = 0;
        private final int TYPE_PROCESS = 1;
        private final int TYPE_AD = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Any type other than TYPE_INFO and TYPE_AD, including TYPE_PROCESS, gets a step view.
            if (viewType == TYPE_INFO) {
                holder = new RecyclerView.ViewHolder(new DetailItemView(viewGroup.getContext())){};
            } else if(viewType == TYPE_AD) {
                holder = new RecyclerView.ViewHolder(new AdItemView(viewGroup.getContext())){};
            } else {
                holder = new RecyclerView.ViewHolder(new stepItemView(viewGroup.getContext())){};
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MYData itemData = mListData.get(position);
            int type = getItemViewType(position);
            // Views created in code have no layout params, so each bound row is given full width
            // and content height.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(layoutParams);
            if (type == TYPE_INFO) {
                DetailItemView view = (DetailItemView) viewHolder.itemView;
                HomeItemInfo infoData = (HomeItemInfo) itemData;
                titleStr = infoData.content;
                view.setData(infoData);
            } else if (type == TYPE_PROCESS){
                ((stepItemView)viewHolder.itemView).setData((ProcessInfo) itemData);
            }else if(type == TYPE_AD){
                AdItemView view = (AdItemView) viewHolder.itemView;
            }
        }

        private String titleStr = "";

        @Override
        public int getItemViewType(int position) {
            MYData itemData = mListData.get(position);
            if (itemData instanceof HomeItemInfo) {
                return TYPE_INFO;
            } else if (itemData instanceof ProcessInfo) {
                return TYPE_PROCESS;
            } else if (itemData instanceof HomeAdItemInfo) {
                return TYPE_AD;
            }
            // Any other entry class falls back to the base adapter's type 0, which equals
            // TYPE_INFO, and would then be cast to HomeItemInfo on bind. Entries must therefore be
            // one of the three handled classes.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }
    }

    public static final int REQUEST_INTER_AD = 200;
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so messages
     * are handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REQUEST_INTER_AD) {
                showInterAd();
            }
            super.handleMessage(msg);
        }
    };

    private void showBannerAd() {
        //显示横幅广告
        AdHelperBanner.INSTANCE.show(this, mRelativeLayoutBannerAd, new BannerListener() {
            @Override
            public void onAdLoaded(@NonNull String providerType) {

            }

            @Override
            public void onAdFailedAll() {

            }

            @Override
            public void onAdClicked(@NonNull String providerType) {

            }

            @Override
            public void onAdFailed(@NonNull String providerType, @NonNull String failedMsg) {

            }

            @Override
            public void onAdClose(@NonNull String providerType) {

            }

            @Override
            public void onAdExpose(@NonNull String providerType) {

            }

            @Override
            public void onAdStartRequest(@NonNull String providerType) {

            }
        });
    }

    private void showInterAd() {
        //显示插屏广告
        new AdHelperInter(this, new InterListener() {
            @Override
            public void onAdLoaded(@NonNull String providerType) {

            }

            @Override
            public void onAdFailedAll() {

            }

            @Override
            public void onAdClicked(@NonNull String providerType) {

            }

            @Override
            public void onAdFailed(@NonNull String providerType, @NonNull String failedMsg) {

            }

            @Override
            public void onAdClose(@NonNull String providerType) {

            }

            @Override
            public void onAdExpose(@NonNull String providerType) {

            }

            @Override
            public void onAdStartRequest(@NonNull String providerType) {

            }
        }).load();
    }
}
