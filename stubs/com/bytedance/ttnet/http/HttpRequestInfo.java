package com.bytedance.ttnet.http;

/** Stand-in for ByteDance TTNet (network library, an outside SDK, not on Maven Central). Per-request info handed to the hooks. */
public class HttpRequestInfo {
}
