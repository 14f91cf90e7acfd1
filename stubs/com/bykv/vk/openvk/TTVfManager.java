package com.bykv.vk.openvk;

/** Stand-in for the OPPO-flavour Pangle ad SDK's manager (outside service). Called members only. */
public interface TTVfManager {
    String getSDKVersion();
}
