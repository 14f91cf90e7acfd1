package com.bytedance.pangolin.game.user;

/** Stand-in for ByteDance Pangle mini-game SDK (pangrowth game, an outside service, not on Maven Central). The user handed to the game SDK. */
public class UserInfo {
    public String avatarUrl;
    public String country;
    public String gender;
    public String did;
    public boolean isLogin;
    public String language;
    public String nickName;
    public String userId;
    public String sessionId;
}
