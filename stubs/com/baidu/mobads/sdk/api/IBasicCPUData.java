package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu Mobads SDK's content-feed item (com.baidu.mobads.sdk.api.IBasicCPUData;
 * a vendor SDK, not on Maven Central). Called members only.
 */
public interface IBasicCPUData {
    String getTitle();
}
