/*
 * Generic envelope that Gson fills for a calendar reply. The data type T comes from the type the
 * caller asks Gson for, and code is kept and compared as a string.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the calendar backend: code "0" means success.
 */
public class CalendarResponse<T> implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
