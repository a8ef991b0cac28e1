package com.zenroro.menu.api;

import com.zenroro.menu.dto.HomeItemDetailDTO;
import com.zenroro.menu.dto.HomeProductListDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * Recipes of a category, page by page (10 a page), and one recipe with its materials and steps.
 */
public class HomeProductListApi {

    public static void getHomeProductList(int page, String cids, HttpDelegate<HomeProductListDTO> delegate) {
        HttpRequest.get("recipe/list", HomeProductListDTO.class, delegate,
                "classid", cids, "page", String.valueOf(page), "size", "10");
    }

    public static void getListItemDetail(String id, HttpDelegate<HomeItemDetailDTO> delegate) {
        HttpRequest.get("recipe/detail", HomeItemDetailDTO.class, delegate, "id", id);
    }
}
