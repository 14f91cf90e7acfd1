/*
 * Generic envelope filled by Gson, with code and message beside a data value of the call's type
 * argument.
 */
package com.elvedex.caiyundata.responses.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the push-tag, blacklist and ad-id endpoints: code 0 means success.
 */
public class PushResponse<T> implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * T comes from the declared Call type, e.g. Boolean for bcklist; data stays null if the key is
     * absent.
     */
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
