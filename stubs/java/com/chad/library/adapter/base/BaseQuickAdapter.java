// Stands in for com.chad.library.adapter.base.BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x: header row, data rows by type, and a load-more footer row.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected List<T> mData;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private LinearLayout mHeaderLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Takes the list itself as the adapter's data (null gives an empty list) and resets load-more.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        if (mData.size() == newData.size()) {
            // The list was empty, so the footer row appears too.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }

    /**
     * All header views share one row, the first of the list.
     */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /**
     * The listener is asked for the next page when the last data row or the footer row is bound
     * while load-more is idle; it is called on the main thread right after that binding.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored in this stub, while the library keeps it as the
        // adapter's RecyclerView when it has none yet.
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition >= mData.size()) {
            return LOADING_VIEW;
        }
        return mMultiTypeDelegate != null ? mMultiTypeDelegate.getDefItemViewType(mData, dataPosition) : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            view = mHeaderLayout;
        } else if (viewType == LOADING_VIEW) {
            // The footer here is a plain TextView with fixed texts set in bindLoadMoreView, unlike
            // the library, which inflates the layout of its LoadMoreView with a progress view.
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footer;
        } else {
            view = getItemView(mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : 0, parent);
        }
        // This stub always builds a plain BaseViewHolder and casts it to K. The library instead
        // creates the adapter's own holder class K, so an adapter declared with a BaseViewHolder
        // subclass fails here with a ClassCastException.
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            bindLoadMoreView((TextView) holder.itemView);
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    /**
     * Header and footer rows span the whole width of a staggered grid.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if ((viewType == HEADER_VIEW || viewType == LOADING_VIEW) && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        if (position < getHeaderLayoutCount() + mData.size() - 1) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        // Posted, so the listener's changes to the list never happen during the layout pass.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private void bindLoadMoreView(TextView footer) {
        if (mLoadMoreStatus == STATUS_FAIL) {
            footer.setText("加载失败，点击重试");
        } else if (mLoadMoreStatus == STATUS_END) {
            footer.setText("没有更多了");
        } else {
            footer.setText("加载中…");
        }
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    // Back to idle; binding the footer again asks for the page once more.
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        });
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
