package com.solrinor.business;

/**
 * Result of an ITHK*Manager request, handed on to the screen on the main thread.
 */
public interface ITHKRequestListener {

    /**
     * @param status      the reply's status word (OK, ERROR, NOUSR, ...)
     * @param json        the raw JSON reply
     * @param requestType RequestType code of the call
     * @param obj         the extra object given with the request, or null
     */
    void requestSuccess(String status, String json, int requestType, Object obj);

    /**
     * @param errorCode   HTTP status, or -1 when the server could not be reached
     * @param msg         error text
     * @param requestType RequestType code of the call
     */
    void requestFail(int errorCode, String msg, int requestType);
}
