package com.bykv.vk.openvk;

/**
 * Stand-in for the OPPO flavour of the Pangle ad SDK (com.bykv.vk.openvk, an outside service, not
 * on Maven Central). Called members only.
 */
public class TTVfSdk {
    public static TTVfManager getVfManager() {
        // Always returns this fixed text, where the real manager reports the installed SDK's
        // version.
        return () -> "0-stand-in";
    }
}
