package com.huawei.hms.common;

/**
 * Stand-in for the HMS base SDK's ApiException (com.huawei.hms:base, outside service).
 */
public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
