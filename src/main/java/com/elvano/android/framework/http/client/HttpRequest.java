/*
 * HTTP methods a request can use; POST is the only one.
 */
package com.elvano.android.framework.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST;
    }
}
