package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search SDK's GeocodeAddress (com.amap.api:search). Called members only.
 */
public class GeocodeAddress {
    private String district;

    /**
     * Always null in this stub, as nothing sets it.
     */
    public String getDistrict() {
        return district;
    }
}
