package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search SDK's RegeocodeResult (com.amap.api:search). Called members only.
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
