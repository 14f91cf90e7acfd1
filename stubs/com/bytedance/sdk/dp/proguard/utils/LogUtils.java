package com.bytedance.sdk.dp.proguard.utils;

/**
 * Stand-in for ByteDance DP content SDK internals, not on Maven Central: the SDK's log helper under
 * its second package name, the same as com.bytedance.sdk.dp.proguard.util.LogUtils.
 */
public class LogUtils extends com.bytedance.sdk.dp.proguard.util.LogUtils {
}
