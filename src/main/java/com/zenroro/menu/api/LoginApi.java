/*
 * Signs in by posting the phone number to user/login through a wrapping delegate. On success the
 * wrapper stores the returned user with CurrentUserApi before passing the success on. Errors,
 * network failures and the finish call go through to the caller's delegate unchanged.
 */
package com.zenroro.menu.api;

import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.UserInfoDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * Signs in with a phone number; the user is stored before the caller hears of the success.
 */
public class LoginApi {

    public static void login(String phone, final HttpDelegate<UserInfoDTO> delegate) {
        HttpRequest.post("user/login", UserInfoDTO.class, new HttpDelegate<UserInfoDTO>() {
            @Override
            public void onRequestSuccess(UserInfoDTO dto) {
                // Saving first means the caller's onRequestSuccess can already read the signed-in
                // user.
                CurrentUserApi.save(dto.data);
                delegate.onRequestSuccess(dto);
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                delegate.onRequestError(dto);
            }

            @Override
            public void onNetworkFailure(Exception e) {
                delegate.onNetworkFailure(e);
            }

            @Override
            public void onRequestFinish() {
                delegate.onRequestFinish();
            }
        }, "phone", phone);
    }
}
