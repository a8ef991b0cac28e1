/*
 * Request whose result is the raw response body text, returned unchanged.
 */
package com.ax.ad.cpc.http.rest;

import com.ax.ad.cpc.http.RequestMethod;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(String body) {
        return body;
    }
}
