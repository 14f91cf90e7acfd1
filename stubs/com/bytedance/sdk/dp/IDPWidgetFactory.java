package com.bytedance.sdk.dp;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the public widget factory interface. Called members only. */
public interface IDPWidgetFactory {
    interface Callback {
        void onError(int code, String msg);
    }

    interface IEnterListener {
        void onEnterResult(boolean success, String msg);
    }

    IDPWidget createDoubleFeed(DPWidgetGridParams params);
    IDPWidget createDraw(DPWidgetDrawParams params);
    IDPWidget createGrid(DPWidgetGridParams params);
    IDPWidget createLiveCard(DPWidgetLiveCardParams params);
    void createLiveEntrance(Context context, ILiveEntranceCallback callback);
    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
    String getApiParams();
    String getApiParams(DPApiScene scene);
    IDPWidget createNewsTabs(DPWidgetNewsParams params);
    void enterByApi(DPWidgetNewsParams params, String httpParams, IEnterListener listener);
    void enterNewsDetail(DPWidgetNewsParams params, long itemId, String aId);
    void enterVideoDetail(DPWidgetVideoParams params, long itemId, String aId);
    void loadBanner(DPWidgetBannerParams params, Callback callback);
    void loadBubble(DPWidgetBubbleParams params, Callback callback);
    void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback);
    void loadInnerPush(DPWidgetInnerPushParams params, Callback callback);
    void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener);
    void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener);
    void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback);
    void loadTextChain(DPWidgetTextChainParams params, Callback callback);
    void loadUniversalVideo(DPWidgetUniversalParams params, Callback callback);
    void loadVideoCard(DPWidgetVideoCardParams params, Callback callback);
    void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);
    void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback);
    void notifyUserInfo(DPUser user);
    void pushNews(DPWidgetNewsParams params);
    void uploadLog(String tag, String event, JSONObject json);
}

