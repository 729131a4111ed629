/*
 * Gson fills these fields from the reply's top-level keys, and subclasses add their payload fields
 * beside them. A key missing from the reply leaves success false and the strings null.
 */
package com.velnetro.api.base;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope every answer of the API carries.
 */
public class BaseResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("subMsg")
    private String subMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubMsg() {
        return subMsg;
    }
}
