/*
 * Single entry point that starts the growth SDK's modules from one PangrowthConfig and forwards
 * account and config updates to them. init stores the config in SdkConfigStore and applies debug
 * logging. It then starts the mini-game SDK when that module is bundled and enabled. Outside any
 * process whose name contains "miniapp", it also starts the red-package SDK and the content SDK
 * loader. Each startup step checks SDKIncludeUtils so modules that are not bundled are skipped.
 * The instance is a lazily created singleton held in a nested class.
 */
package com.bytedance.pangrowthsdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangolin.game.PangrowthGameConfig;
import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowth.dpsdk.DpSdkLoader;
import com.bytedance.pangrowthsdk.base.AdSdkType;
import com.bytedance.pangrowthsdk.base.AdTypeUtils;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.config.GameConfig;
import com.bytedance.pangrowthsdk.config.RedConfig;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 内容、小游戏、红包集合入口
 */
public class PangrowthManager {
    private static final String TAG = "PangrowthManager";
    /**
     * Only strictly positive ids count; zero or a negative id makes getUserFromAccount return
     * null.
     */
    private boolean isValidUserId(long userId) {
        return userId > 0L;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static final PangrowthManager INSTANCE = new PangrowthManager();
    }

    public static PangrowthManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PangrowthManager() {
    }

    /**
     * A null or empty process name gives false; otherwise the process counts as a game process
     * when its name contains "miniapp".
     */
    private boolean isGameProcess(Application application) {
        return !TextUtils.isEmpty(ProcessUtils.getCurProcessName(application)) ?
                ProcessUtils.getCurProcessName(application).contains("miniapp") : false;
    }

    /**
     * With debug on, the shared Logger is raised to VERBOSE and module details are dumped; with
     * debug off, only a line is logged and the log level is left as it was.
     */
    private void debug(PangrowthConfig pangrowthConfig) {
        if (pangrowthConfig.isDebug()) {
            Logger.setLogLevel(Log.VERBOSE);
            Logger.e(TAG, "open pangrowthSDK debug");
            printSDKMessage(pangrowthConfig);
        } else {
            Logger.e(TAG, "close pangrowthSDK debug");
        }
    }

    /**
     * 存储配置信息
     */
    private void saveConfig(Application application, PangrowthConfig pangrowthConfig) {
        // A null config stores nothing and returns early.
        if (pangrowthConfig == null) {
            return;
        }
        SdkConfigStore sdkConfigStore = SdkConfigStore.INSTANCE;
        sdkConfigStore.setAppId(pangrowthConfig.getAppId());
        sdkConfigStore.setDebug(pangrowthConfig.isDebug());
        sdkConfigStore.setLoginService(pangrowthConfig.getLoginService());
        // Partner and secure key are copied only when a video config exists, so without one the
        // store keeps whatever it held before.
        if (pangrowthConfig.getVideoConfig() != null) {
            sdkConfigStore.setDpPartner(pangrowthConfig.getVideoConfig().getDpPartner());
            sdkConfigStore.setDpSecureKey(pangrowthConfig.getVideoConfig().getDpSecureKey());
        }
        sdkConfigStore.setMockSessionId(pangrowthConfig.getMockSessionId());
    }

    /**
     * 内容集合sdk初始化
     *
     * @param application 当前应用application
     */
    public void init(PangrowthConfig pangrowthConfig, Application application) {
        Logger.d(TAG, "init start");

        // The config must be non-null: saveConfig tolerates null, but debug and the steps after it
        // call methods on it directly.
        saveConfig(application, pangrowthConfig);
        debug(pangrowthConfig);
        // The game SDK starts before the process check, so it also runs inside the miniapp
        // process; initGameSdk additionally needs the partner game module and a GameConfig.
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            if (pangrowthConfig.isInitMicroGame()) {
                initGameSdk(application, pangrowthConfig);
            }
        }
        // 当前为小游戏进程 不初始化红包和DPSDK
        if (isGameProcess(application)) {
            // In a miniapp process, the red-package SDK and the content SDK are skipped entirely.
            return;
        }
        initLuckycat(application, pangrowthConfig);
        initDPSDK(application, pangrowthConfig);
        Logger.d(TAG, "init success");

    }

    private void initDPSDK(Application application, PangrowthConfig config) {
        DpSdkLoader sdkLoader = DpSdkLoader.INSTANCE;
        // The provider is installed even when init below is skipped. For example, initDpSDK false
        // with the module bundled sets the provider but never calls init.
        sdkLoader.setConfigProvider(new DpSdkConfigProvider(config));
        if (config.isInitDpSDK() && SDKIncludeUtils.getDPSDKStatus() ==
                SDKIncludeStatus.INCLUDE_STATUS) {
            sdkLoader.init(application);
        }
    }

    private void initLuckycat(Application application, PangrowthConfig config) {
        boolean isIncludeLuckyCat =
                SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS;
        // redConfig is dereferenced whenever luckycat is bundled, so a config built without
        // redConfig is only usable when that module is absent.
        final RedConfig redConfig = config.getRedConfig();
        Logger.d(TAG, "isIncludeLuckyCat:" + isIncludeLuckyCat);
        if (isIncludeLuckyCat) {
            // Merges the ad ids and secure key from RedConfig with the app id, debug flag and both
            // inner-init flags from the top-level config. It also wraps the cat function and the
            // ad callback in RedPackageFunctionImpl.
            RedPackageConfig redPackageConfig =
                    new RedPackageConfig.Builder()
                            .isDebug(config.isDebug())
                            .treasureBoxAdId(redConfig.getmTreasureBoxAdId())
                            .excitingAdId(redConfig.getmExcitingAdId())
                            .signInAdId(redConfig.getmSignInAdId())
                            .luckycatSecureKey(redConfig.getLuckycatSecureKey())
                            .redPackageFunction(
                                    new RedPackageFunctionImpl(redConfig.getCatFunction()
                                            , config.getAdVideoEventCallback()))
                            .appId(config.getAppId())
                            .isPangrowthInnerInitDp(config.isInitDpSDK())
                            .isPangrowthInnerInitMicroApp(config.isInitMicroGame())
                            .build();
            // The login service is passed beside the built config rather than inside it.
            RedPackageSDK.init(application, redPackageConfig, config.getLoginService());
        }    }


    /**
     * 上游App账户信息更新通知
     *
     * @param account 当前App的账户类
     */
    public void updateAccount(PangrowthAccount account) {
        // Each bundled module receives the account independently; for the game SDK, a null account
        // or a non-positive user id becomes a null UserInfo.
        if (SDKIncludeUtils.getPartnerGameStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthGameSDK.updateUserInfo(getUserFromAccount(account));
        }
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RedPackageSDK.applyAccount(account);
        }
    }

    /**
     * 红包fragment
     */
    public IPangrowthTaskTabFragment getTaskTabFragment() {
        // No inclusion check is made here, so the result depends on the red-package SDK being
        // bundled.
        return RedPackageSDK.getFragment();
    }

    /**
     * 初始化小游戏SDK
     */
    public void initGameSdk(Application application,
                            PangrowthConfig pangrowthConfig) {
        Logger.d(TAG,"initGameSdk start:"+SDKIncludeUtils.getPartnerGameStatus().toString());
        // The status is checked again here because this method is public and can be called apart
        // from init.
        if (SDKIncludeUtils.getPartnerGameStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            return;
        }
        Logger.d(TAG,"initGameSdk :"+(SDKIncludeUtils.getPartnerGameStatus()==SDKIncludeStatus.INCLUDE_STATUS));
        final GameConfig gameConfig = pangrowthConfig.getGameConfig();
        // Without a GameConfig the game SDK is simply not started and nothing is logged past this
        // point.
        if (gameConfig == null) {
            return;
        }
        Logger.d(TAG,"initGameSdk begin");
        // The top-level config supplies the ad callback, login service, debug flag and app id; all
        // ad size, menu and host-app settings come from GameConfig.
        PangrowthGameSDK.init(
                application,
                new PangrowthGameConfig.Builder()
                        .AdVideoEventCallback(pangrowthConfig.getAdVideoEventCallback())
                        .absLoginService(pangrowthConfig.getLoginService())
                        .debug(pangrowthConfig.isDebug())
                        .appId(pangrowthConfig.getAppId())
                        .excitingVideoId(gameConfig.getExcitingVideoId())
                        .hideFeedbackMenu(gameConfig.isHideFeedbackMenu())
                        .absGameProvider(gameConfig.getGameProvider())
                        .hideShareMenu(gameConfig.isHideShareMenu())
                        .expressViewAcceptedHeight(gameConfig.getExpressViewAcceptedHeight())
                        .expressViewAcceptedWidth(gameConfig.getExpressViewAcceptedWidth())
                        .imageAcceptedHeight(gameConfig.getImageAcceptedHeight())
                        .imageAcceptedWith(gameConfig.getImageAcceptedWith())
                        .siteId(gameConfig.getSiteId())
                        .channel(gameConfig.getChannel())
                        .hostAppName(gameConfig.getHostAppName())
                        .versionCode(gameConfig.getVersionCode())
                        .versionName(gameConfig.getVersionName())
                        .fileProviderAuthority(gameConfig.getFileProviderAuthority())
                        .build());
        Logger.d(TAG,"initGameSdk end");
    }

    /**
     * Logs each module's inclusion status and asks for a version only when that module is
     * included, so version calls are never made on absent SDKs.
     */
    private void printSDKMessage(PangrowthConfig pangrowthConfig) {
        Logger.d(TAG, "===========print message start==========");
        Logger.d(TAG, "pangrowthGame include：" + SDKIncludeUtils.getPangrowthGameSDKStatus());
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.d(TAG, "pangrowthGame Version:" + PangrowthGameSDK.getVersion());
        }
        Logger.d(TAG, "partnerGame include：" + SDKIncludeUtils.getPartnerGameStatus());
        Logger.d(TAG, "DPSDK include：" + SDKIncludeUtils.getDPSDKStatus());
        if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.d(TAG, "DPSDK version:" + DPSdk.getVersion());
        }

        Logger.d(TAG, "luckycat include：" + SDKIncludeUtils.getPartnerLuckycatStatus());
        Logger.d(TAG, "live include：" + SDKIncludeUtils.getLiveStatus());
        Logger.d(TAG, "pangrowthSDK Version：" + PangrowthSDK.getPangrowthSDKVersion());
        // The ad SDK type decides which manager is asked for a version; any other type logs that
        // no ad SDK was found.
        if (AdTypeUtils.getAdType() == AdSdkType.OPEN) {
            Logger.d(TAG, "ad SDK Type:" + AdSdkType.OPEN+" version:"+
                    TTAdSdk.getAdManager().getSDKVersion());
        } else if (AdTypeUtils.getAdType() == AdSdkType.OPPO) {
            Logger.d(TAG, "ad SDK Type:" + AdSdkType.OPPO+" version:"+
                    TTVfSdk.getVfManager().getSDKVersion());
        } else {
            Logger.d(TAG, "未检查到ad sdk");
        }

        Logger.d(TAG, "applog include：" + SDKIncludeUtils.getApplogStatus());
        if (SDKIncludeUtils.getApplogStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.d(TAG, "appLog version: " + AppLog.getSdkVersion());
        }
        // The config's toString leaves out the video and game settings.
        Logger.d(TAG, "pangrowthConfig:" + pangrowthConfig.toString());
        Logger.d(TAG, "===========print message end==========");
    }


    /**
     * 设置当前更新的运营配置信息
     */
    public void onLuckyCatConfigUpdate(String key, String configJson) {
        // Forwarded without an inclusion check, unlike updateAccount.
        RedPackageSDK.onLuckyCatConfigUpdate(key, configJson);
    }

    /**
     * Example: userId 42 gives a UserInfo with userId "42", while userId 0 or a null account
     * returns null.
     */
    public UserInfo getUserFromAccount(PangrowthAccount pangrowthAccount) {
        UserInfo info = null;
        if (pangrowthAccount == null || !isValidUserId(pangrowthAccount.getUserId())) {
            return info;
        }
        info = new UserInfo();
        info.avatarUrl = pangrowthAccount.getAvatarUrl();
        info.country = pangrowthAccount.getCountry();
        info.gender = pangrowthAccount.getGender();
        info.did = pangrowthAccount.getDid();
        info.isLogin = pangrowthAccount.isLogin();
        info.language = pangrowthAccount.getLanguage();
        info.nickName = pangrowthAccount.getNickName();
        // The numeric id is stored as its decimal string form.
        info.userId = String.valueOf(pangrowthAccount.getUserId());
        info.sessionId = pangrowthAccount.getSessionId();
        return info;
    }
}
