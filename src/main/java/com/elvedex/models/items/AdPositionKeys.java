package com.elvedex.models.items;

/**
 * 广告位的KEY
 */
public class AdPositionKeys {
    //首页弹窗
    public static final String HOME_POP = "homePop";
    //启动APP时的广告
    public static final String LAUNCHER_APP_FLOW = "launcherAppFlow";
    //退出APP时的广告
    public static final String EXIT_APP_FLOW = "exitAppFlow";
    //首页图标激励广告
    public static final String HOME_ICON_REWARD = "homeIconReward";
    //首页的顶部大图
    public static final String HOME_TOP_BIG_FLOW = "homeTopBigFlow";
    //全部页面中部的左图
    public static final String ALL_MID_LEFT_FLOW = "allMidLeftFlow";
    //全部页面底部的大图
    public static final String ALL_BOT_BIG_FLOW = "allBotBigFlow";
    //首页的三图视图
    public static final String HOME_MID_THREE_FLOW = "homeMidThreeFlow";
    //外部弹窗广告，半屏
    public static final String OUT_POP_HALF = "outPopHalf";
    //外部弹窗广告，全屏
    public static final String OUT_POP_FULL = "outPopFull";
    //外部弹窗激励广告
    public static final String OUT_POP_REWARD = "outPopReward";
    //卸载激励广告
    public static final String OUT_UNINSTALL_REWARD = "outUninstallReward";
}
