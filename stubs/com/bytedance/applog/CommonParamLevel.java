package com.bytedance.applog;

/**
 * Stand-in for AppLog's common-parameter level (vendor analytics SDK, not on Maven Central): L0 is
 * the short set, L1 the full set.
 */
public enum CommonParamLevel {
    L0,
    L1
}
