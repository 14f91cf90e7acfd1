/*
 * Compile-time build constants for the video module, which Java inlines into any code that reads
 * them.
 */
package videomodule.config;

public final class VideoModuleBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "cn.samplevendor.videomodule";
}
