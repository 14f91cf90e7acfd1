/*
 * Fixed flags for a release build, which the compiler copies into any code that reads them.
 */
package app.adconfig;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.module.admodel";
  public static final String BUILD_TYPE = "release";
  public static final long BUILD_TIME = 1658915410068L;
}
