/*
 * Mutable bean filled field by field by AddressConverter, either from an AMap fix or from a
 * reverse-geocode result; no setter checks its value.
 */
package com.elvedex.location;

/**
 * One located position with its address, as the app uses it: the located city is built from it
 * (CityRegistry), and it is posted on EventBus after a plain fix.
 */
public class LocationInfo {

    private double latitude;
    private double longitude;
    /**
     * App city id looked up by district, then by city; null when the city database knows neither
     * or is unavailable.
     */
    private String cityId;
    private String province;
    private String city;
    /**
     * From a reverse-geocode result this falls back to the city when the district is empty, so it
     * is rarely blank there; from a direct fix it is AMap's value as given.
     */
    private String district;
    private String adCode;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Debug text in which null fields print as "null", e.g. LocationInfo{30.0,120.0,
        // cityId=null, P.C.D, adCode=null, address=null}.
        return "LocationInfo{" + latitude + "," + longitude + ", cityId=" + cityId + ", " + province + "." + city + "." + district
                + ", adCode=" + adCode + ", address=" + address + "}";
    }
}
