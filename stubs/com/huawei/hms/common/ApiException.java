package com.huawei.hms.common;

/**
 * Stand-in for the HMS base SDK's ApiException (com.huawei.hms:base, outside service).
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
