/*
 * Builds the home screen header: an auto-playing, looping image banner above a grid of shortcut
 * entries. The constructor inflates the layout, binds both views and wires their callbacks, and
 * refreshHeaderData must then be called to fill them. Banner data comes from an HTTP request and
 * is stored in mBanners after image-less entries are dropped. That list drives the image URLs
 * handed to the banner and the per-position view and click lookups. The grid is built locally from
 * two string arrays and from icon drawables found by name.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenroro.menu.R;
import com.zenroro.menu.api.HomeBannerInfoApi;
import com.zenroro.menu.dto.HomeBannerInfoDTO;
import com.zenroro.menu.model.MYPromote;
import com.zenroro.menu.model.home.HomeActivityListInfo;
import com.zenroro.menu.model.home.HomeBannerInfo;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.utils.UiNavigation;
import com.mia.commons.widget.BannerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.banner_view)
    BannerView mBannerView;

    @BindView(R.id.operation_column_View)
    HomeOperationColumnView mColumnView;
    /**
     * Banner entries in display order. Null until the first non-empty response, and indexed by the
     * banner's item position both in the adapter and in the click handler.
     */
    private ArrayList<HomeBannerInfo> mBanners;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_headre_view, this);
        // Binding must follow inflate, because the bound views exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);
        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setOnItemClickListener(this);
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String url, int position) {
                // Positions line up with the URL list from getImageUrl, since both come from
                // mBanners in the same order.
                HomeBannerInfo info = mBanners.get(position);
                return initiateBannerView(context,info);
            }
        });
        // The grid's empty-id entry stands for the recipes this home list shows ("562").
        mColumnView.setListener(new HomeOperationColumnView.OnFunctionAreaItemClick() {
            @Override
            public void onItemClick(MYPromote item) {
                // Every grid item opens the same fixed category id. Only the item's name varies,
                // and its cid is not passed.
                UiNavigation.startCategoryProductListActivity(getContext(), "562", item.name);
            }
        });
    }

    private View initiateBannerView(Context context,HomeBannerInfo info) {
        ImageView view = new ImageView(context);
        view.setBackground(getResources().getDrawable(R.drawable.place_holder));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(info.getImageUrl()).into(view);
        return view;
    }

    public void refreshHeaderData() {
        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO dto) {
                super.onRequestSuccess(dto);
                ArrayList<HomeBannerInfo> datas = dto.data;
                // A null or empty list leaves mBanners and the banner view as they were.
                if (datas != null && !datas.isEmpty()) {
                    mBanners = dto.data;

                    // Walks backwards so that removing an entry does not shift the entries still
                    // to be checked. mBanners is the same list as dto.data, so the filtering
                    // happens in place. If every entry lacks an image, refreshBannerView then
                    // hides the banner.
                    for (int i = mBanners.size() - 1; i >= 0; --i){
                        HomeBannerInfo banner = mBanners.get(i);
                        if (banner.isNoImage()) {
                            mBanners.remove(banner);
                        }
                    }

                    refreshBannerView();
                }
            }
        });

        String[] names = getResources().getStringArray(R.array.home_operation_item_texts);
        String[] ids = getResources().getStringArray(R.array.home_operation_item_ids);
        ArrayList<MYPromote> list = new ArrayList<>();
        // Assumes both arrays hold at least ten entries; fewer throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++) {
            MYPromote promote = new MYPromote();
            promote.cid = ids[i];
            promote.name = names[i];

            try {
                // Looks up the icon by name, so i = 0 gives icon_1. getInt ignores its argument
                // because R fields are static. If no such drawable exists, the exception is
                // swallowed and icon keeps its default value.
                Field declaredField = R.drawable.class.getField("icon_" + (i + 1));
                promote.icon = declaredField.getInt(declaredField.getName());
            } catch (Exception e) {
            }
            list.add(promote);
        }
        refreshOperation(list);
    }

    private void refreshOperation(ArrayList<MYPromote> list) {
        mColumnView.fillData(list, 0xFF333333, 5);
    }

    private void refreshBannerView() {
        // An empty list hides the banner, and getImageUrl then passes null to setData.
        mBannerView.setVisibility((mBanners != null && !mBanners.isEmpty())?VISIBLE:GONE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(2.1f);
    }

    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) {
            return null;
        }

        ArrayList<String> list = new ArrayList<>();
        for (HomeBannerInfo banner : mBanners) {
            list.add(banner.getImageUrl());
        }
        return list;
    }

    private RequestOptions getOptions() {
        return RequestOptions.bitmapTransform( new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int position) {
        HomeBannerInfo bannerInfo = mBanners.get(position);
        UiNavigation.startProductListActivity(getContext(), bannerInfo.topicId);
    }

    @Override
    public void onClick(View v) {
        HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
        if(info != null) {
            UiNavigation.startActivityWithUri(getContext(), info.url);
        }
    }
}
