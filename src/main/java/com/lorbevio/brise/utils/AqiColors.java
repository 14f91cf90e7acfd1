/*
 * Maps an AQI value to a level from AqiLevels, then to a colour resource or a label. String input
 * is parsed with 0 as the default, which falls in level 1.
 */
package com.lorbevio.brise.utils;

import com.elvedex.common.NumberUtils;

import aqi.AqiLevels;
import app.res.ResourceIds;

/**
 * AQI (Chinese scale) to level and colour.
 */
public class AqiColors {

    /**
     * Level 1..6 for 0-50, 51-100, 101-150, 151-200, 201-300 and above 300.
     */
    public static int getAqiLevel(int aqi) {
        // The added 1 turns AqiLevels' result into the levels 1..6 listed above.
        return AqiLevels.getLevel(aqi) + 1;
    }

    public static int getAqiColorRes(String aqi) {
        switch (getAqiLevel(NumberUtils.parseIntOrDefault(aqi, 0))) {
            case 1:
                return ResourceIds.color.aqi_level_1;
            case 2:
                return ResourceIds.color.aqi_level_2;
            case 3:
                return ResourceIds.color.aqi_level_3;
            case 4:
                return ResourceIds.color.aqi_level_4;
            case 5:
                return ResourceIds.color.aqi_level_5;
            // Level 6, and any value outside 1..5, share the last colour.
            default:
                return ResourceIds.color.aqi_level_6;
        }
    }

    /**
     * "优", "良", "轻度污染", "中度污染", "重度污染" or "严重污染".
     */
    public static String getAqiLevelText(String aqi) {
        return AqiLevels.getLabel(NumberUtils.parseIntOrDefault(aqi, 0), false);
    }
}
