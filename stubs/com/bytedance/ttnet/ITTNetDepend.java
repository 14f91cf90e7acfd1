package com.bytedance.ttnet;

/** Stand-in for ByteDance TTNet (network library, an outside SDK, not on Maven Central). The host dependency TTNet runs on (none of its members is called in this tree). */
public interface ITTNetDepend {
}
