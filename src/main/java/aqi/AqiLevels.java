/*
 * Maps a pollutant reading or an AQI to a level 0..5 by counting how many of five ascending upper
 * bounds it exceeds. A level maps to a colour or a badge drawable by clamped index, and labels
 * come from the AQI's level.
 */
package aqi;

/**
 * Pollutant levels after the breakpoints of China's HJ 633-2012 (index 0..5, as AqiLevel) and the
 * colour of each level.
 */
public class AqiLevels {
    private static final int[] COLORS = {0xFF00C853, 0xFFFFC400, 0xFFFF8F00, 0xFFFF3D00, 0xFFAA00FF, 0xFF8D0020};

    /**
     * Stops at the first bound the value does not exceed. A value equal to a bound stays in that
     * bound's level, and anything above all five bounds gives 5.
     */
    private static int level(float value, float... upper) {
        int level = 0;
        while (level < upper.length && value > upper[level]) {
            level++;
        }
        return level;
    }

    public static int toColor(int level) {
        // Clamping sends an out-of-range level such as -1 or 9 to the first or last colour instead
        // of throwing.
        return COLORS[Math.max(0, Math.min(COLORS.length - 1, level))];
    }

    public static int pm25Level(float value) {
        return level(value, 35, 75, 115, 150, 250);
    }

    public static int pm10Level(float value) {
        return level(value, 50, 150, 250, 350, 420);
    }

    public static int so2Level(float value) {
        return level(value, 150, 500, 650, 800, 1600);
    }

    public static int no2Level(float value) {
        return level(value, 100, 200, 700, 1200, 2340);
    }

    /** value in mg/m³. */
    public static int coLevel(float value) {
        return level(value, 5, 10, 35, 60, 90);
    }

    public static int o3Level(float value) {
        return level(value, 160, 200, 300, 400, 800);
    }

    private static final String[] LABELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    /** Level 0..5 of a Chinese AQI (0-50, 51-100, 101-150, 151-200, 201-300, above). */
    public static int getLevel(int aqi) {
        // AQI 100 is above 50 but not above 100, so it gets level 1. AQI 301 passes all five
        // bounds and gets level 5, and a negative AQI gets 0.
        return level(aqi, 50, 100, 150, 200, 300);
    }

    /** The rounded label background of a level (notification AQI badge). */
    public static int getBackgroundRes(int level) {
        int[] backgrounds = {app.res.ResourceIds.Drawable.resident_aqi_bg_1, app.res.ResourceIds.Drawable.resident_aqi_bg_2,
                app.res.ResourceIds.Drawable.resident_aqi_bg_3, app.res.ResourceIds.Drawable.resident_aqi_bg_4,
                app.res.ResourceIds.Drawable.resident_aqi_bg_5, app.res.ResourceIds.Drawable.resident_aqi_bg_6};
        return backgrounds[Math.max(0, Math.min(backgrounds.length - 1, level))];
    }

    /** "良", or with the value "良 75". */
    public static String getLabel(int aqi, boolean withValue) {
        // getLevel never returns more than 5, which matches the six labels, so the index stays in
        // range.
        String label = LABELS[getLevel(aqi)];
        return withValue ? label + " " + aqi : label;
    }
}
