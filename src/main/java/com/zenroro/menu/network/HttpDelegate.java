package com.zenroro.menu.network;

import com.zenroro.menu.dto.BaseDTO;

/**
 * Callbacks of one API call, all on the main thread: exactly one of success, error (a parsed
 * answer whose code is not a success, e.g. 10006 = no more data) or network failure, then finish.
 * Every callback does nothing by default, so callers override only what they need.
 */
public class HttpDelegate<T extends BaseDTO> {

    public void onRequestSuccess(T result) {
    }

    public void onRequestError(BaseDTO result) {
    }

    public void onNetworkFailure(Exception e) {
    }

    public void onRequestFinish() {
    }
}
