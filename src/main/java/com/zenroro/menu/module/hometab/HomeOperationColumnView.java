/*
 * A horizontally scrolling strip of promotion entries, laid out two per column, with a scroll bar
 * that follows the list. fillData copies the entries into mList, sets the column count, rebuilds
 * the layout manager so cells take the new width, and shows or hides the whole view. The adapter
 * turns each column position into a top index and a bottom index in mList. The horizontal delta of
 * each scroll step goes to the scroll bar.
 */
package com.zenroro.menu.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.menu.R;
import com.zenroro.menu.model.MYPromote;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;

public class HomeOperationColumnView extends FrameLayout {
    private RecyclerView mRecyclerView;
    private GrouponHorizontalScrollBar mScrollBar;
    private MyAdapter mAdapter;
    /**
     * Columns visible per screen width; each cell is (screenWidth - mContentMargin) / mColumnCount
     * wide.
     */
    private int mColumnCount = 5;
    /**
     * Owned copy of the last non-empty data; each fillData clears it and fills it again.
     */
    private ArrayList<MYPromote> mList = new ArrayList<>();
    private OnFunctionAreaItemClick mClickListener;
    private int mTextColor;
    /**
     * Subtracted from the screen width before it is split into columns; it takes effect at the
     * next fillData or bind.
     */
    private int mContentMargin;

    public HomeOperationColumnView(Context context) {
        super(context);

        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.home_operation_column_view, this);
        mScrollBar = findViewById(R.id.scroll_bar);
        mRecyclerView = findViewById(R.id.operation_column_list);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only the horizontal change of this scroll step is passed on, not the total
                // offset.
                mScrollBar.setScrollX(dx);
            }
        });

        // Called again from fillData because cell width depends on mColumnCount and
        // mContentMargin, which can change later.
        refreshViewWidth();

        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refreshViewWidth() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // For example, a 1080 px screen with no margin and 4 columns gives 270 px cells;
                // integer division drops any remainder.
                return new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / mColumnCount, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }


    /**
     * 填充数据
     *
     * @param data
     * @param textColor
     * @param columnCount
     */
    public void fillData(ArrayList<MYPromote> data, int textColor, int columnCount) {
        // Null or empty data hides the whole view and leaves mList and the cells as they were.
        if (data != null && !data.isEmpty()) {
            mColumnCount = columnCount;
            refreshViewWidth();

            mTextColor = textColor;
            setVisibility(VISIBLE);

            // Shown only when there are more entries than two full rows hold: with 4 columns, 9
            // entries show it and 8 do not.
            mScrollBar.setVisibility(data != null && data.size() > (mColumnCount * 2) ? View.VISIBLE : View.GONE);
            // Number of two-entry columns, rounded up: 9 entries give 5.
            mScrollBar.fillData(mColumnCount, (int) Math.ceil(data.size() / 2f));

            mList.clear();
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            setVisibility(GONE);
        }
    }

    public void fillData(ArrayList<MYPromote> data, int textColor) {
        // Defaults to 4 columns; the field's initial 5 applies only before any fillData.
        fillData(data, textColor, 4);
    }

    public void setContentMargin(int margin) {
        mContentMargin = margin;
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is built in code; its width is set at bind.
            HomeOperationColumnItemView view = new HomeOperationColumnItemView(getContext());

            return new RecyclerView.ViewHolder(view) {
            };
        }

        private void setLayoutParam(View itemView) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / mColumnCount, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int topPosition;
            int bottomPosition;

            // Position mapping. Up to mColumnCount items: one row. Up to 2×mColumnCount: item i on
            // top, i+mColumnCount below. Beyond that, the first mColumnCount columns use the same
            // split and later columns take consecutive pairs.
            if (mList.size() <= mColumnCount) {
                // single row: no bottom item
                topPosition = position;
                // This index equals the size, so the check below yields a null bottom.
                bottomPosition = mList.size();
            } else if (mList.size() <= (mColumnCount * 2)) {
                topPosition = position;
                bottomPosition = topPosition + mColumnCount;
            } else {
                if (position < mColumnCount) {
                    topPosition = position;
                    bottomPosition = topPosition + mColumnCount;
                } else {
                    // With 4 columns and 10 entries, positions 0–3 use entries 0–7, and position 4
                    // takes entries 8 and 9.
                    topPosition = position * 2;
                    bottomPosition = topPosition + 1;
                }
            }

            HomeOperationColumnItemView view = (HomeOperationColumnItemView) holder.itemView;
            // Width is set again on every bind so recycled cells pick up a changed mColumnCount or
            // margin.
            setLayoutParam(view);

            MYPromote top = mList.get(topPosition);
            // An index past the end gives a null bottom, which hides that half of the cell.
            MYPromote bottom = bottomPosition >= mList.size() ? null : mList.get(bottomPosition);

            view.setTextColor(mTextColor);
            view.fillData(top, bottom);
            // Passing the listener on every bind lets a later setListener reach cells as they
            // rebind.
            view.setListener(mClickListener);
        }

        @Override
        public int getItemCount() {
            if (mList.size() <= mColumnCount) {
                return mList.size();
            }

            // Between mColumnCount+1 and 2×mColumnCount−1 items, the full first row is shown and
            // some columns lack a bottom.
            if (mList.size() < (mColumnCount * 2)) {
                return mColumnCount;
            }

            // Two entries per column, rounded up: 11 entries give 6 columns, and the last column
            // has no bottom.
            return (mList.size() + 1) / 2;
        }
    }

    public void setListener(OnFunctionAreaItemClick clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Called for tapped entries that have no cid.
     */
    public interface OnFunctionAreaItemClick {
        void onItemClick(MYPromote item);
    }
}
