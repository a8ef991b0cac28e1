/*
 * Fetches the book recommendation groups with a GET to book/recommend that takes no parameters,
 * passing the parsed HomeRecommendListDTO to the delegate.
 */
package com.zenroro.menu.api;

import com.zenroro.menu.dto.HomeRecommendListDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

public class HomeRecommendApi {

    public static void getRecommendList(HttpDelegate<HomeRecommendListDTO> delegate) {
        HttpRequest.get("book/recommend", HomeRecommendListDTO.class, delegate);
    }
}
