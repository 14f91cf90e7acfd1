/*
 * Plain mutable holder for one place: CityInfo.toCity fills it from a database row, or other code
 * fills it through setters, and City2.fromCity turns it into a list entry. All values, coordinates
 * included, are strings and any may be null; nothing is checked or normalised. City2.fromCity
 * falls back from showName to cityName and from district to cityName, so those three fields decide
 * the entry's name.
 */
package com.elvedex.city;

/**
 * A city as picked by the user, found in the city database, or made from a location fix.
 * cityName is the place's own name (the district for a located city), showName the name shown.
 */
public class City {

    private String cityId;
    /**
     * The backend's own id, copied from the api_city_id column by CityInfo.toCity and kept apart
     * from cityId.
     */
    private String apiCityId;
    /**
     * Set by CityInfo.toCity from the ad_code column; CityManager.getCityName can look a district
     * up by this code.
     */
    private String adCode;
    private String province;
    private String city;
    private String district;
    private String cityName;
    private String showName;
    /**
     * Kept as text, just as it is read from the database. Its accessors are getLat and
     * setLatitude; longitude's are getLng and setLongitude.
     */
    private String latitude;
    private String longitude;
    private String address;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getApiCityId() {
        return apiCityId;
    }

    public void setApiCityId(String apiCityId) {
        this.apiCityId = apiCityId;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getLat() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLng() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Lists every field except adCode, and null fields print as "null".
        return "City{cityId=" + cityId + ", apiCityId=" + apiCityId + ", province=" + province + ", city=" + city
                + ", district=" + district + ", cityName=" + cityName + ", showName=" + showName
                + ", lng=" + longitude + ", lat=" + latitude + ", address=" + address + "}";
    }
}
