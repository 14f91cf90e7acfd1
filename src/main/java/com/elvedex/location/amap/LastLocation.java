/*
 * A single static field with no locking; null until the first successful fresh fix.
 */
package com.elvedex.location.amap;

import com.amap.api.location.AMapLocation;

/**
 * The last fresh AMap fix that was reported as a success; replayed by LocationHelper for a cached request.
 */
public class LastLocation {
    public static AMapLocation location;
}
