/*
 * Sends a GET for the category/list path through HttpRequest, with CategoryListDTO as the result
 * type and the caller's delegate for the reply.
 */
package com.zenroro.menu.api;

import com.zenroro.menu.dto.CategoryListDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * The two-level recipe categories.
 */
public class CategoryListApi {

    public static void getCategoryList(HttpDelegate<CategoryListDTO> delegate) {
        HttpRequest.get("category/list", CategoryListDTO.class, delegate);
    }
}
