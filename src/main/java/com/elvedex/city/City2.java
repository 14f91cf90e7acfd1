/*
 * fromCity makes a saved list entry from a City, applying the name and district fallbacks and
 * recording whether it is the location city. getCityKey derives the weather cache key from these
 * values. equals and hashCode compare only the location flag, name, city and province, so the same
 * place read back from JSON still matches when its ids or selection differ. Only selected and
 * cityId can change after construction.
 */
package com.elvedex.city;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A city of the user's list, as kept (Gson JSON) in Prefs "city_cache": ids, names,
 * coordinates (strings), whether it is the location city, and whether it is selected.
 */
public class City2 implements Serializable {

    private String cityId;
    private String apiCityId;
    private String name;
    private String province;
    private String city;
    private String district;
    private String lng;
    private String lat;
    private String address;
    private boolean located;
    private boolean selected;

    /**
     * A list entry made from a City; null for null. The name is the shown name, else the
     * place's own name; the district is the City's district, else its own name.
     */
    public static City2 fromCity(City c, boolean isLocation) {
        if (c == null) {
            return null;
        }
        City2 city2 = new City2();
        city2.cityId = c.getCityId();
        city2.apiCityId = c.getApiCityId();
        // Example: showName "" with cityName "南山区" gives name "南山区". When both are empty, the
        // cityName value is kept, possibly null.
        city2.name = !TextUtils.isEmpty(c.getShowName()) ? c.getShowName() : c.getCityName();
        city2.province = c.getProvince();
        city2.city = c.getCity();
        // With no district, the entry's own name stands in, so CityManager.findByCity can still
        // match it as a district.
        city2.district = !TextUtils.isEmpty(c.getDistrict()) ? c.getDistrict() : c.getCityName();
        city2.lng = c.getLng();
        city2.lat = c.getLat();
        city2.address = c.getAddress();
        city2.located = isLocation;
        return city2;
    }

    /**
     * The key of this city's cached weather: by city id, else by its names; the location city
     * has its own key.
     */
    public String getCityKey() {
        // Example: cityId "101" gives "weather_cache_101", and the location city gets
        // "weather_cache_101_loc". With no id, a null part prints as "null", e.g.
        // "weather_cache_null_深圳市_南山区".
        String id = !TextUtils.isEmpty(cityId) ? cityId : province + "_" + city + "_" + name;
        // The "_loc" suffix keeps the location city's cache separate from a listed city with the
        // same id.
        return "weather_cache_" + id + (located ? "_loc" : "");
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getApiCityId() {
        return apiCityId;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    /** The city (prefecture) the place lies in, e.g. 深圳市. */
    public String getCityName() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public boolean isLocated() {
        return located;
    }

    /** Same as isLocated. */
    public boolean isLocationCity() {
        return located;
    }

    /** The name shown for the city (logs and titles). */
    public String getDisplayName() {
        return getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The same place: same location flag, name, city and province (ids may still be missing). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof City2)) {
            return false;
        }
        City2 other = (City2) o;
        // Ids, coordinates, address and selected are left out, so toggling selection never changes
        // equality or the hash.
        return located == other.located && Objects.equals(name, other.name)
                && Objects.equals(city, other.city) && Objects.equals(province, other.province);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entries always get the same hash.
        return Objects.hash(located, name, city, province);
    }
}
