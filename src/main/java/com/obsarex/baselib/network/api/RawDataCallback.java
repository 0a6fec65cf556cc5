package com.obsarex.baselib.network.api;

/**
 * Gets a failed response's code, its data field as a string and its message, on the main thread.
 */
public interface RawDataCallback {
    /**
     * 处理原始数据的接口
     * @param errorCode
     * @param data
     * @param message
     */
    void handleRawData(int errorCode, String data, String message);
}
