/*
 * Stateless static helpers that copy AMap location and reverse-geocode results into LocationInfo,
 * plus a one-line log description of a fix. Both converters return null for null input and resolve
 * the app city id through CityManager as their last step.
 */
package com.elvedex.location.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.elvedex.city.com.elvedex.manager.CityManager;
import com.elvedex.location.LocationInfo;

/**
 * Turns AMap results into the app's LocationInfo. The city id is the app's id of the district
 * (else city) in the city database; it stays empty when the database does not know the place.
 */
public class AddressConverter {

    public static LocationInfo toLocationInfo(AMapLocation location) {
        if (location == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        info.setProvince(location.getProvince());
        info.setCity(location.getCity());
        info.setDistrict(location.getDistrict());
        info.setAdCode(location.getAdCode());
        info.setAddress(location.getAddress());
        info.setCityId(cityIdOf(location.getDistrict(), location.getCity()));
        return info;
    }

    /**
     * Latitude and longitude come from the caller, since the RegeocodeAddress is read here only
     * for its address fields.
     */
    public static LocationInfo fromRegeocode(RegeocodeAddress address, double latitude, double longitude) {
        if (address == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(latitude);
        info.setLongitude(longitude);
        info.setProvince(address.getProvince());
        info.setCity(address.getCity());
        // Where the reverse-geocode result has no district (null or empty), the city stands in:
        // district "" and city "X" give district "X", and the id lookup then tries "X" twice.
        String district = address.getDistrict() != null && !address.getDistrict().isEmpty() ? address.getDistrict() : address.getCity();
        info.setDistrict(district);
        info.setAdCode(address.getAdCode());
        info.setAddress(address.getFormatAddress());
        info.setCityId(cityIdOf(district, address.getCity()));
        return info;
    }

    /**
     * Builds log text including the error code and info, so it serves for failed fixes too; a null
     * location gives a fixed message.
     */
    public static String describeLocation(AMapLocation location) {
        if (location == null) {
            return "定位结果为空";
        }
        return "定位结果 code:" + location.getErrorCode() + ",info:" + location.getErrorInfo() + ",(" + location.getLatitude() + ","
                + location.getLongitude() + ")," + location.getProvince() + "." + location.getCity() + "." + location.getDistrict()
                + ",adCode:" + location.getAdCode();
    }

    /**
     * District first, then city: a district the database knows wins, otherwise the city's id is
     * used, and null comes back when neither is known, a name is null, or CityManager has no
     * instance.
     */
    private static String cityIdOf(String district, String city) {
        CityManager manager = CityManager.getInstance();
        if (manager == null) {
            return null;
        }
        String id = district == null ? null : manager.getCityCode(district);
        return id != null ? id : (city == null ? null : manager.getCityCode(city));
    }
}
