/*
 * Fixed build values: application id, build type, debug flag, build timestamp, a limit, channel
 * and version name.
 */
package com.lorbevio.brise;

public final class AppConstants {
    /**
     * BriseApplication.initAppId copies this into AppContext.applicationId.
     */
    public static final String APPLICATION_ID = "com.weather.moon.bright";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final long BUILD_TIMESTAMP = 1658915410105L;
    public static final int LIMIT = 1000;
    public static final String CHANNEL = "sc_oppo";
    public static final String VERSION_NAME = "1.0.0";
}
