/*
 * Common response fields (status code, message and image URL) plus checks that each compare code
 * with one fixed value.
 */
package com.zenroro.menu.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;

    public String msg;

    public String image_url;




    /**
     * Both 200 and 0 count as success.
     */
    public boolean isSucceeded() {
        return code == 200 || code == 0;
    }

    public boolean isSessionFailure() {
        return code == 1004;
    }

    public boolean isServerRepair() {
        return code == 900;
    }

    public boolean isNotLogin() {
        return code == 2000;
    }
}
