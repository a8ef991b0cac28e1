/*
 * Request whose response text is parsed into a JSONObject. Malformed JSON throws, which the
 * executor reports as a failed Response.
 */
package com.ax.ad.cpc.http.rest;

import com.ax.ad.cpc.http.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {

    public JsonObjectRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public JSONObject parseResponse(String body) throws JSONException {
        return new JSONObject(body);
    }
}
