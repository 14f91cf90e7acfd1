package com.bytedance.pangolin.game;

import android.app.Application;

import com.bytedance.pangolin.game.user.UserInfo;

/** Stand-in for ByteDance Pangle mini-game SDK (pangrowth game, an outside service, not on Maven Central). Called members only; it keeps the config and user it is given. */
public class PangrowthGameSDK {
    public static volatile PangrowthGameConfig config;
    public static volatile UserInfo userInfo;

    public static void init(Application application, PangrowthGameConfig gameConfig) {
        config = gameConfig;
    }

    public static void updateUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static String getVersion() {
        return "0-stand-in";
    }
}
