package com.hyweather.module.tools;

import java.util.Map;

/**
 * Small helpers of the weather module.
 */
public class ModuleTools {
    /**
     * Joins the map as "k1=v1&k2=v2" in the map's order; entries with a null value are left out.
     */
    public static String conParam(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
