package com.huawei.openalliance.ad.ppskit.inter.data;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class ImageInfo {
}

