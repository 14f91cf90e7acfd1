package com.elvedex.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the feedback endpoints: code 0 means success.
 */
public class FeedbackResponse<T> implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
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
