package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search SDK's RegeocodeAddress (com.amap.api:search). Called members only.
 */
public class RegeocodeAddress {
    /**
     * Fields stay null unless same-package code sets them, unlike AMap, whose search fills them.
     */
    String province;
    String city;
    String district;
    String adCode;
    String formatAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
