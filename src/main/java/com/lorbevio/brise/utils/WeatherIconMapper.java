/*
 * Maps a sky code string to a drawable id with substring tests, using one shared stateless
 * instance.
 */
package com.lorbevio.brise.utils;

import app.res.ResourceIds;

/**
 * Sky code to weather icon.
 */
public class WeatherIconMapper {
    private static final WeatherIconMapper INSTANCE = new WeatherIconMapper();

    public static WeatherIconMapper getInstance() {
        return INSTANCE;
    }

    public int getIconResource(String skycon) {
        if (skycon == null) {
            return ResourceIds.Drawable.weather_icon_cloudy;
        }
        // The order of tests matters: snow is checked before rain, so a code containing both words
        // gets the snow icon. Anything that is not clear, rainy or snowy, including null, haze and
        // fog, falls back to cloudy.
        if (skycon.contains("SNOW")) {
            return ResourceIds.Drawable.weather_icon_snow;
        }
        if (skycon.contains("RAIN")) {
            return ResourceIds.Drawable.weather_icon_rain;
        }
        if (skycon.startsWith("CLEAR")) {
            return ResourceIds.Drawable.weather_icon_clear;
        }
        return ResourceIds.Drawable.weather_icon_cloudy;
    }
}
