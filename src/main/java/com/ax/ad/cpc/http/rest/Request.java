package com.ax.ad.cpc.http.rest;

import com.ax.ad.cpc.http.RequestMethod;

/**
 * One http request; the subclass turns the response body into its result type.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod requestMethod;
    private String requestBody;
    // Only a flag: no cipher is applied to the body or the response.
    private boolean needEncrypt;

    protected Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public Request<T> setDefineRequestBodyForJson(String json) {
        this.requestBody = json;
        return this;
    }

    public Request<T> needEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /**
     * @return the JSON body, or null when the request has none
     */
    public String getRequestBody() {
        return requestBody;
    }

    public abstract T parseResponse(String body) throws Exception;
}
