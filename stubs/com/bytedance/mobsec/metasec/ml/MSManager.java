package com.bytedance.mobsec.metasec.ml;

/** Stand-in for ByteDance MetaSec's MSManager (licensed SDK, not on Maven Central). Called members only. */
public interface MSManager {
    void setBDDeviceID(String did);

    void setInstallID(String iid);

    void report(String source);
}
