/*
 * Release-build constants: debug off, with the application id and build type fixed at compile
 * time.
 */
package app.buildinfo;

public final class PointUtilBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.pointutil";
  public static final String BUILD_TYPE = "release";
}
