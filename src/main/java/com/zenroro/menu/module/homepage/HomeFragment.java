/*
 * Bookshelf tab: findViews sets up a vertical list with a BookListAdapter, and process requests
 * the shelf and hands its books to the adapter. The adapter field is protected so that
 * HomeRecommendFragment can reuse this layout and list while loading different books.
 */
package com.zenroro.menu.module.homepage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.menu.R;
import com.zenroro.menu.api.HomeBookShelfApi;
import com.zenroro.menu.dto.HomeBookShelfDTO;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.network.HttpDelegate;

/**
 * 书架: the books on the user's shelf.
 */
public class HomeFragment extends BaseFragment {

    protected BookListAdapter mAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_book_list;
    }

    @Override
    public void findViews(View rootView) {
        RecyclerView listView = rootView.findViewById(R.id.book_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created here, before process can deliver data, because the success callback writes into
        // mAdapter.
        mAdapter = new BookListAdapter();
        listView.setAdapter(mAdapter);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void process() {
        // Only success is handled, so on an error the list stays as it was.
        HomeBookShelfApi.getBookShelf(new HttpDelegate<HomeBookShelfDTO>() {
            @Override
            public void onRequestSuccess(HomeBookShelfDTO dto) {
                // The shelf's books list may be null; the adapter then shows no rows.
                mAdapter.setData(dto.data.books);
            }
        });
    }
}
