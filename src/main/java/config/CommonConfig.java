/*
 * A single static read of AppConstants.DEBUG on every call; the class holds no value of its own.
 */
package config;

import com.lorbevio.brise.AppConstants;

/** Settings of the common base classes: debug output follows the build. */
public class CommonConfig {

    public static boolean isDebug() {
        return AppConstants.DEBUG;
    }
}
