package com.solrinor.http.okhttp.response;

/**
 * HTTP callback of ServiceApI, called on the main thread. T is the type of the extra object.
 */
public interface RequestListener<T> {

    /**
     * @param path   the request path (HttpConstants.Paths value)
     * @param json   the raw JSON reply
     * @param status the reply's "status" value
     * @param object the extra object given with the request, or null
     */
    void requestSuccess(String path, String json, String status, T object);

    /**
     * @param path      the request path
     * @param tag       the request tag
     * @param errorCode HTTP status, or -1 when the server could not be reached
     * @param msg       error text
     */
    void requestFail(String path, String tag, int errorCode, String msg);
}
