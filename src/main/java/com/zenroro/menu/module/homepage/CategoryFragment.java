/*
 * Two-level category page: a vertical list of top categories and a three-column grid showing the
 * children of the selected one. process and the error-retry button both call loadData. loadData
 * fetches the category list, marks the first entry selected and shows its children. Tapping a top
 * category moves the selection and swaps the grid's data. Both adapters read the fragment's lists
 * directly, so each list change is followed by notifyDataSetChanged.
 */
package com.zenroro.menu.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.menu.R;
import com.zenroro.menu.api.CategoryListApi;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.CategoryListDTO;
import com.zenroro.menu.model.CategoryInfo;
import com.zenroro.menu.model.home.CategoryOneItemView;
import com.zenroro.menu.model.home.CategoryTwoItemView;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.uiwidget.MYPageLoadingView;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, CategoryOneItemView.OnCategoryClickListener {

    MYPageLoadingView mPageView;
    View mContentView;
    RecyclerView mOneListView;
    RecyclerView mTwoListView;

    private MYAdapter mAdapter;
    private MYTwoAdapter mTwoAdapter;

    private ArrayList<CategoryInfo> mOneList;
    private ArrayList<CategoryInfo> mTwoList;

    @Override
    public int getContentLayout() {
        return R.layout.activity_category;
    }

    @Override
    public void findViews(View rootView) {
        mPageView = rootView.findViewById(R.id.page_loading_view);
        mContentView = rootView.findViewById(R.id.content_view);
        mOneListView = rootView.findViewById(R.id.one_list_view);
        mTwoListView = rootView.findViewById(R.id.two_list_view);

        // The loading view wraps the content view and stays in its loading state until loadData
        // switches it to the content or to a network error.
        mPageView.setContentView(mContentView);
        mPageView.showLoading();
        mPageView.setOnErrorRefreshClickListener(this);

        LinearLayoutManager oneLM = new LinearLayoutManager(getContext());
        oneLM.setOrientation(LinearLayoutManager.VERTICAL);
        mOneListView.setLayoutManager(oneLM);

        GridLayoutManager twoLM = new GridLayoutManager(getContext(),3);
        mTwoListView.setLayoutManager(twoLM);


        mAdapter = new MYAdapter();
        mTwoAdapter = new MYTwoAdapter();

        mOneListView.setAdapter(mAdapter);
        mTwoListView.setAdapter(mTwoAdapter);

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void process() {
        loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    /**
     * Each call issues a new request. On success, mOneList is replaced by result.result. On either
     * failure path the page shows the network error view, whose retry calls back into this method.
     */
    private void loadData() {
        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO result) {
                mOneList = result.result;

                // A null or empty result leaves mTwoList and the grid as they were. Otherwise the
                // first category becomes selected and its list feeds the grid.
                CategoryInfo info = mOneList != null && !mOneList.isEmpty() ? mOneList.get(0) : null;
                if (info != null) {
                    info.isSelect = true;
                    mTwoList = info.list;
                    mTwoAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
                mPageView.showContent();
            }

            @Override
            public void onRequestError(BaseDTO result) {
                mPageView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception ex) {
                mPageView.showNetworkError();
            }
        });
    }

    @Override
    public void onCategoryClickListener(CategoryInfo info) {
        // Selection is matched by classid, so every entry whose classid equals the clicked one is
        // marked. For example, with five entries and unique classids, clicking the third leaves
        // only the third selected.
        if (info != null && mOneList != null) {
            for (CategoryInfo one : mOneList) {
                one.isSelect = info.classid.equals(one.classid);
                mAdapter.notifyDataSetChanged();
            }
            // The grid now shows the clicked category's own list; a null list shows as zero items.
            mTwoList = info.list;
            mTwoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Adapter for the top list; it uses a single view type and builds a CategoryOneItemView for
     * each holder.
     */
    class MYAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CategoryOneItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item view is created without layout params, so full width and content height are
            // set on each bind.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            CategoryOneItemView view = (CategoryOneItemView) holder.itemView;
            view.setLayoutParams(lp);
            view.setData(mOneList.get(position));
            // Sends taps on this item back to onCategoryClickListener.
            view.setListener(CategoryFragment.this);
        }

        @Override
        public int getItemCount() {
            return mOneList == null ? 0 : mOneList.size();
        }
    }

    class MYTwoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CategoryTwoItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryTwoItemView view = (CategoryTwoItemView) holder.itemView;
            view.setData(mTwoList.get(position));
        }

        @Override
        public int getItemCount() {
            // mTwoList stays null until a category is selected by a load or a click, and the grid
            // shows nothing until then.
            return mTwoList == null ? 0 : mTwoList.size();
        }
    }
}
