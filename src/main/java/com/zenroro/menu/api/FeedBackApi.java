/*
 * Posts the user's feedback text as the "content" parameter to the feedback path, answering
 * through the caller's delegate.
 */
package com.zenroro.menu.api;

import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

public class FeedBackApi {

    public static void sendFeedBack(String content, HttpDelegate<BaseDTO> delegate) {
        HttpRequest.post("feedback", BaseDTO.class, delegate, "content", content);
    }
}
