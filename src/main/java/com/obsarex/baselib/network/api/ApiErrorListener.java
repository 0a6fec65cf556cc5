/*
 * Callback that takes a numeric API error code and its message.
 */
package com.obsarex.baselib.network.api;

public interface ApiErrorListener {
    void onError(int errCode, String errMsg);
}
