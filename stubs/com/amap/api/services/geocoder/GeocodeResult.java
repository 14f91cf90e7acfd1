package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search SDK's GeocodeResult (com.amap.api:search). Called members only.
 */
public class GeocodeResult {
    private final List<GeocodeAddress> list = new ArrayList<>();

    /**
     * Always empty in this stub, unlike the SDK, which lists the geocoded matches.
     */
    public List<GeocodeAddress> getGeocodeAddressList() {
        return list;
    }
}
