/*
 * Holds the startup settings for the growth SDK; callers can only read them. The private
 * constructor means instances come only from Builder, which copies its fields into a new object on
 * build. Builder defaults initDpSDK and initMicroGame to true and leaves every other field false
 * or null. A build with no setters therefore gives debug off and no app id, callbacks or
 * sub-configs. PangrowthManager reads these values during init.
 */
package com.bytedance.pangrowthsdk;

import com.bytedance.pangrowthsdk.config.GameConfig;
import com.bytedance.pangrowthsdk.config.RedConfig;
import com.bytedance.pangrowthsdk.config.VideoConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * Pangrowth SDK 初始化配置
 */
@Deprecated
public class PangrowthConfig {
    private  boolean debug;
    private  String appId;
    private AbsExcitingAdEventCallback adVideoEventCallback;
    private boolean initDpSDK;
    private boolean initMicroGame;
    /**
     * Only the deprecated Builder.mockSessionId sets this value; otherwise it stays null.
     */
    private String mockSessionId;
    private RedConfig mRedConfig;
    private VideoConfig videoConfig;
    private AbsLoginService  loginService;
    private GameConfig gameConfig;


    /**
     * Private so that Builder.build is the only way to create an instance.
     */
    private PangrowthConfig() {
    }


    public boolean isDebug() {
        return debug;
    }


    public String getAppId() {
        return appId;
    }


    public AbsExcitingAdEventCallback getAdVideoEventCallback() {
        return adVideoEventCallback;
    }


    public boolean isInitDpSDK() {
        return initDpSDK;
    }


    public boolean isInitMicroGame() {
        return initMicroGame;
    }


    public String getMockSessionId() {
        return mockSessionId;
    }


    public AbsLoginService getLoginService() {
        return loginService;
    }


    public RedConfig getRedConfig() {
        return mRedConfig;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    /**
     * videoConfig and gameConfig are left out of this text, which PangrowthManager logs when debug
     * is on.
     */
    @Override
    public String toString() {
        return "PangrowthConfig{" +
                "appId='" + appId + '\'' +
                ", debug=" + debug +
                ", adVideoEventCallback=" + adVideoEventCallback +
                ", initDpSDK=" + initDpSDK +
                ", initMicroGame=" + initMicroGame +
                ", mockSessionId='" + mockSessionId + '\'' +
                ", mRedConfig=" + mRedConfig +
                ", loginService=" + loginService +
                '}';
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private AbsExcitingAdEventCallback adVideoEventCallback;
        /**
         * Both init flags start as true, so a caller must call initDpSDK(false) or
         * initMicroGame(false) to opt out.
         */
        private boolean initDpSDK = true;
        private boolean initMicroGame = true;
        private String mockSessionId;
        private AbsLoginService loginService;
        private RedConfig redConfig;
        private VideoConfig videoConfig;
        private GameConfig gameConfig;

        /**
         * No validation is done here; a null or empty id is stored as given and copied on build.
         */
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }


        public Builder adVideoEventCallback(AbsExcitingAdEventCallback adVideoEventCallback) {
            this.adVideoEventCallback = adVideoEventCallback;
            return this;
        }

        public Builder initDpSDK(boolean initDpSDK) {
            this.initDpSDK = initDpSDK;
            return this;
        }

        public Builder initMicroGame(boolean initMicroGame) {
            this.initMicroGame = initMicroGame;
            return this;
        }

        @Deprecated
        public Builder mockSessionId(String sessionId) {
            this.mockSessionId = sessionId;
            return this;
        }

        public Builder loginService(AbsLoginService service) {
            this.loginService = service;
            return this;
        }

        public Builder redConfig(RedConfig config) {
            this.redConfig = config;
            return this;
        }

        public Builder gameConfig(GameConfig config) {
            this.gameConfig = config;
            return this;
        }


        public Builder videoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
            return this;
        }

        /**
         * Each call makes a new object. Setting builder fields again afterwards does not change
         * configs already built, though referenced objects such as redConfig are shared, not
         * copied.
         */
        public PangrowthConfig build() {
            PangrowthConfig config = new PangrowthConfig();
            config.debug = debug;
            config.appId = appId;
            config.adVideoEventCallback = adVideoEventCallback;
            config.initDpSDK = initDpSDK;
            config.initMicroGame = initMicroGame;
            config.mockSessionId = mockSessionId;
            config.loginService = loginService;
            config.mRedConfig = redConfig;
            config.gameConfig = gameConfig;
            config.videoConfig = videoConfig;
            return config;
        }


    }
}
