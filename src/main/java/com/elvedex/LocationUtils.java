/*
 * Looks the city up in CityManager's database and formats its coordinates with longitude first.
 */
package com.elvedex;

import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.city.com.elvedex.manager.CityManager;

/**
 * Location helpers for the weather request.
 */
public class LocationUtils {

    /**
     * The centre of the city's district as "lng,lat", from the city database; null when the
     * database is absent or does not know the district.
     */
    public static String getDistrictLnglat(City2 city) {
        CityManager manager = CityManager.getInstance();
        if (manager == null) {
            return null;
        }
        City found = manager.findByCity(city);
        // If either coordinate is missing the result is null, rather than a string containing
        // null.
        if (found == null || found.getLng() == null || found.getLat() == null) {
            return null;
        }
        return found.getLng() + "," + found.getLat();
    }
}
