package com.bytedance.applog;

/**
 * Stand-in for AppLog's common-parameter level (vendor analytics SDK, not on Maven Central): L1 is
 * the full set.
 */
public enum CommonParamLevel {
    L1
}
