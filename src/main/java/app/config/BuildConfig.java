package app.config;

/**
 * 主要描述构建的一些信息。
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.module.gdt";
    public static final String BUILD_TYPE = "release";
}
