/*
 * The two HTTP methods; each enum name is sent as the request method string.
 */
package com.ax.ad.cpc.http;

public enum RequestMethod {
    GET, POST
}
