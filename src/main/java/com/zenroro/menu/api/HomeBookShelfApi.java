/*
 * Sends a GET for the book/shelf path through HttpRequest, typed as HomeBookShelfDTO, answering
 * through the caller's delegate.
 */
package com.zenroro.menu.api;

import com.zenroro.menu.dto.HomeBookShelfDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

public class HomeBookShelfApi {

    public static void getBookShelf(HttpDelegate<HomeBookShelfDTO> delegate) {
        HttpRequest.get("book/shelf", HomeBookShelfDTO.class, delegate);
    }
}
