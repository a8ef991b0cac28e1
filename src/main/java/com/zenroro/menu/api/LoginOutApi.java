package com.zenroro.menu.api;

import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.model.MYUser;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * Signs the current user's token out on the server; the caller clears the local user afterwards.
 */
public class LoginOutApi {

    public static void getLoginOut(HttpDelegate<BaseDTO> delegate) {
        MYUser user = CurrentUserApi.getUser();
        HttpRequest.post("user/logout", BaseDTO.class, delegate, "token", user == null ? "" : user.auth_session);
    }
}
