package com.bytedance.pangrowthsdk.config;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The mini-game settings; called members only (all unset: null, 0, false). */
public class GameConfig {
    /**
     * No member sets these fields, so every getter returns null, 0 or false, where the real config
     * carries the host's settings.
     */
    private String excitingVideoId;
    private boolean hideFeedbackMenu;
    private Object gameProvider;
    private boolean hideShareMenu;
    private int expressViewAcceptedHeight;
    private int expressViewAcceptedWidth;
    private int imageAcceptedHeight;
    private int imageAcceptedWith;
    private String siteId;
    private String channel;
    private String hostAppName;
    private String versionCode;
    private String versionName;
    private String fileProviderAuthority;

    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    public boolean isHideFeedbackMenu() {
        return hideFeedbackMenu;
    }

    public Object getGameProvider() {
        return gameProvider;
    }

    public boolean isHideShareMenu() {
        return hideShareMenu;
    }

    public int getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public int getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getChannel() {
        return channel;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }
}
