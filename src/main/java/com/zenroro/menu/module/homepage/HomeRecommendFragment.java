/*
 * Recommend tab that reuses HomeFragment's list and adapter, replacing process to fetch the
 * recommendation groups and flatten their books into one list.
 */
package com.zenroro.menu.module.homepage;

import com.zenroro.menu.api.HomeRecommendApi;
import com.zenroro.menu.dto.HomeRecommendListDTO;
import com.zenroro.menu.model.BookInfo;
import com.zenroro.menu.model.HomeRecommendInfo;
import com.zenroro.menu.network.HttpDelegate;

import java.util.ArrayList;

/**
 * 推荐: the books of every recommendation group, one list in group order, shown like the shelf.
 */
public class HomeRecommendFragment extends HomeFragment {

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public void process() {
        HomeRecommendApi.getRecommendList(new HttpDelegate<HomeRecommendListDTO>() {
            @Override
            public void onRequestSuccess(HomeRecommendListDTO dto) {
                // Groups are walked in the order received and their books appended, so groups with
                // 2 and 3 books give 5 rows. A group with a null books list is skipped rather than
                // failing.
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
