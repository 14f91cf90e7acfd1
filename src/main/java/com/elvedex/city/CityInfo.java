/*
 * Immutable row built by CityManager.rows, which passes the columns to the constructor in COLUMNS
 * order; toCity turns it into a City for the rest of the app. The constructor's argument order
 * must stay in step with that column list. Since every argument is a String, a mismatch would swap
 * fields silently.
 */
package com.elvedex.city;

/**
 * One row of the city database (see CityManager): a district with its city and province.
 */
public class CityInfo {

    private String cityId;
    private String adCode;
    private String province;
    private String city;
    private String district;
    private String apiCityId;
    private String lng;
    private String lat;

    public CityInfo(String cityId, String adCode, String province, String city, String district,
                    String apiCityId, String lng, String lat) {
        this.cityId = cityId;
        this.adCode = adCode;
        this.province = province;
        this.city = city;
        this.district = district;
        this.apiCityId = apiCityId;
        this.lng = lng;
        this.lat = lat;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getApiCityId() {
        return apiCityId;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    /** The row as a City, named by its district. */
    public City toCity() {
        // Both cityName and showName take the district, so City2.fromCity names the entry after
        // the district. Address stays null.
        City c = new City();
        c.setCityId(cityId);
        c.setApiCityId(apiCityId);
        c.setAdCode(adCode);
        c.setProvince(province);
        c.setCity(city);
        c.setDistrict(district);
        c.setCityName(district);
        c.setShowName(district);
        c.setLongitude(lng);
        c.setLatitude(lat);
        return c;
    }
}
