/*
 * Static helpers. The parse methods never throw; they return the given default instead.
 */
package com.elvedex.common;

import android.content.Context;

/**
 * Number parsing with defaults, and dp/px conversion.
 */
public class NumberUtils {

    public static int dpToPx(Context context, float dp) {
        // Example: 4 dp at density 2.75 gives 11 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** Parses an int; a decimal such as "57.8" gives 57; null or text gives def. */
    public static int parseIntOrDefault(String value, int def) {
        if (value == null) {
            return def;
        }
        try {
            // Falls back to parsing a double, whose int cast cuts toward zero: "-3.9" gives -3,
            // and "3e9" clamps to Integer.MAX_VALUE.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static double parseDoubleOrDefault(String value, double def) {
        if (value == null) {
            return def;
        }
        try {
            // Accepts whatever Double.parseDouble accepts, including "NaN" and "Infinity".
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int toInt(String value, int def) {
        // Gives the same result as parseIntOrDefault for every input.
        return parseIntOrDefault(value, def);
    }
}
