package com.zenroro.menu.api;

import com.zenroro.menu.dto.HomeProductListDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * Recipes whose name contains the keyword, page by page (10 a page).
 */
public class SearchApi {

    public static void search(String keyword, int page, HttpDelegate<HomeProductListDTO> delegate) {
        HttpRequest.get("recipe/search", HomeProductListDTO.class, delegate,
                "keyword", keyword, "page", String.valueOf(page), "size", "10");
    }
}
