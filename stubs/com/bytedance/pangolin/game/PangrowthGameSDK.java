package com.bytedance.pangolin.game;

import android.app.Application;

import com.bytedance.pangolin.game.user.UserInfo;

/** Stand-in for ByteDance Pangle mini-game SDK (pangrowth game, an outside service, not on Maven Central). Called members only; without ByteDance's game service it does nothing. */
public class PangrowthGameSDK {
    /**
     * Does nothing, where the real SDK sets up its mini-game runtime from the config.
     */
    public static void init(Application application, PangrowthGameConfig gameConfig) {
    }

    public static void updateUserInfo(UserInfo info) {
    }

    public static String getVersion() {
        return "0-stand-in";
    }
}
