package com.zenroro.menu.module.homepage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.menu.R;
import com.zenroro.menu.api.HomeRecommendApi;
import com.zenroro.menu.dto.HomeRecommendListDTO;
import com.zenroro.menu.model.BookInfo;
import com.zenroro.menu.model.HomeRecommendInfo;
import com.zenroro.menu.module.base.BaseFragment;
import com.zenroro.menu.network.HttpDelegate;

import java.util.ArrayList;

/**
 * 推荐: the books of every recommendation group, one list in group order.
 */
public class HomeRecommendFragment extends BaseFragment {

    private BookListAdapter mAdapter;

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_book_list;
    }

    @Override
    public void findViews(View rootView) {
        RecyclerView listView = rootView.findViewById(R.id.book_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BookListAdapter();
        listView.setAdapter(mAdapter);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void process() {
        HomeRecommendApi.getRecommendList(new HttpDelegate<HomeRecommendListDTO>() {
            @Override
            public void onRequestSuccess(HomeRecommendListDTO dto) {
                ArrayList<BookInfo> books = new ArrayList<>();
                for (HomeRecommendInfo group : dto.data) {
                    if (group.books != null) {
                        books.addAll(group.books);
                    }
                }
                mAdapter.setData(books);
            }
        });
    }
}
