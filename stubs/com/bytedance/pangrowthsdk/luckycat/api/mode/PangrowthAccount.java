package com.bytedance.pangrowthsdk.luckycat.api.mode;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The host account handed to the SDKs; called members only (unset: null, 0, false). */
public class PangrowthAccount {
    /**
     * No member sets these fields, so every getter returns 0, null or false.
     */
    private long userId;
    private String avatarUrl;
    private String country;
    private String gender;
    private String did;
    private boolean login;
    private String language;
    private String nickName;
    private String sessionId;

    public long getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getDid() {
        return did;
    }

    public boolean isLogin() {
        return login;
    }

    public String getLanguage() {
        return language;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSessionId() {
        return sessionId;
    }
}
