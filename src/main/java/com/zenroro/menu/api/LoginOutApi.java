package com.zenroro.menu.api;

import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * Signs the current user's token out on the server; the caller clears the local user afterwards.
 */
public class LoginOutApi {

    public static void getLoginOut(HttpDelegate<BaseDTO> delegate) {
        HttpRequest.post("user/logout", BaseDTO.class, delegate, "token", CurrentUserApi.getUser().auth_session);
    }
}
