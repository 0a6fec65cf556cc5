/*
 * Gson envelope for errcode, errmsg and data. Only code 1000 counts as success, and a missing
 * errcode stays 0, which fails.
 */
package com.obsarex.baselib.network.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<E> {
    @SerializedName("errcode")
    private int code;

    @SerializedName("errmsg")
    private String message;

    @SerializedName("data")
    private E data;

    public boolean isSuccess() {
        return code == 1000;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public E getData() {
        return data;
    }

}
