/*
 * Requests pages of goods, ten per page, in one of two ways: filtered by category ids and
 * sub-category, or by topic id. Each call is a GET whose parsed HomeTaoProductListDTO reaches the
 * delegate.
 */
package com.zenroro.menu.api;

import com.zenroro.menu.dto.HomeTaoProductListDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * Goods lists, page by page (10 a page): by category and sub-category, or of one topic.
 */
public class ProductListApi {

    /**
     * page is sent as its decimal string, and the page size is fixed at 10.
     */
    public static void getCategoryProductList(String cids, String subCid, int page, HttpDelegate<HomeTaoProductListDTO> delegate) {
        HttpRequest.get("goods/list", HomeTaoProductListDTO.class, delegate,
                "cids", cids, "subcid", subCid, "page", String.valueOf(page), "size", "10");
    }

    public static void getProductList(String topicId, int page, HttpDelegate<HomeTaoProductListDTO> delegate) {
        HttpRequest.get("goods/topic", HomeTaoProductListDTO.class, delegate,
                "topicId", topicId, "page", String.valueOf(page), "size", "10");
    }
}
