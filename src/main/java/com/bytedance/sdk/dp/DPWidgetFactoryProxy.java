/*
 * Turns each widget request into either a newly initialised widget or a call on a shared loader.
 * Each method that takes params first replaces a null params with a fresh default from obtain(),
 * so nothing downstream receives null params. Grid, draw, news, video card and single card
 * requests then pass through WidgetParamsFiller before the full params are logged and handed on.
 * Widget creators build the widget, initialise it with the params and return it, while load and
 * enter methods forward the params and the caller's callback, which may be null, to a getInstance
 * loader. The only state written here is the static UserInfoHolder.user set by notifyUserInfo.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.bucomponent.bubble.BubbleLoader;
import com.bytedance.sdk.dp.core.bucomponent.textlink.TextChainLoader;
import com.bytedance.sdk.dp.core.bulivecard.LiveCardWidget;
import com.bytedance.sdk.dp.proguard.banner.BannerLoader;
import com.bytedance.sdk.dp.proguard.common.LogUploader;
import com.bytedance.sdk.dp.proguard.common.UserInfoHolder;
import com.bytedance.sdk.dp.proguard.content.NewsDataLoader;
import com.bytedance.sdk.dp.proguard.draw.DrawFragmentHolder;
import com.bytedance.sdk.dp.proguard.grid.GridWidget;
import com.bytedance.sdk.dp.proguard.innerpush.InnerPushLoader;
import com.bytedance.sdk.dp.proguard.news.ApiEnterLauncher;
import com.bytedance.sdk.dp.proguard.news.NewsOneTabWidget;
import com.bytedance.sdk.dp.proguard.news.NewsTabsWidget;
import com.bytedance.sdk.dp.proguard.params.WidgetParamsFiller;
import com.bytedance.sdk.dp.proguard.singlecard.SingleCardLoader;
import com.bytedance.sdk.dp.proguard.universal.UniversalVideoLoader;
import com.bytedance.sdk.dp.proguard.utils.ApiParamsProvider;
import com.bytedance.sdk.dp.proguard.utils.LogUtils;
import com.bytedance.sdk.dp.proguard.utils.NewsPusher;
import com.bytedance.sdk.dp.proguard.videocard.VideoCardLoader;

import org.json.JSONObject;

public final class DPWidgetFactoryProxy implements IDPWidgetFactory {
    @Override
    public IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams params) {
        // Only whether params were supplied is logged here; the full contents are logged after
        // defaults and filling, so the second log line shows what the widget actually receives.
        LogUtils.debug("DPWidgetFactoryProxy", "create double feed params: " + (params != null));
        if (params == null) {
            params = DPWidgetGridParams.obtain();
        }
        // Overwrites any style the caller chose, so this method and createGrid share GridWidget
        // and differ only in this value (2 here, 1 in createGrid); it is set before filling, so
        // the filler already sees the final style.
        params.cardStyle(DPWidgetGridParams.CARD_STAGGERED_STYLE);
        WidgetParamsFiller.fillGridParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "create double feed params: " + params.toString());
        // A new widget per call, initialised with the filled params before it is returned to the
        // caller.
        GridWidget gridWidget = new GridWidget();
        gridWidget.init(params);
        return gridWidget;
    }

    @Override
    public IDPWidget createDraw(@Nullable DPWidgetDrawParams params) {
        LogUtils.debug("DPWidgetFactoryProxy", "create draw params: " + (params != null));
        if (params == null) {
            params = DPWidgetDrawParams.obtain();
        }
        WidgetParamsFiller.fillDrawParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "create draw params: " + params.toString());
        // The draw widget comes from a holder object that is initialised the same way as the grid
        // widgets and returned directly as the IDPWidget.
        DrawFragmentHolder holder = new DrawFragmentHolder();
        holder.init(params);
        return holder;
    }

    @Override
    public IDPWidget createGrid(@Nullable DPWidgetGridParams params) {
        LogUtils.debug("DPWidgetFactoryProxy", "create grid params: " + (params != null));
        if (params == null) {
            params = DPWidgetGridParams.obtain();
        }
        // Forces the normal style even if the caller set another, e.g. params built with
        // cardStyle(2) still produce a normal grid here.
        params.cardStyle(DPWidgetGridParams.CARD_NORMAL_STYLE);
        WidgetParamsFiller.fillGridParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "create grid params: " + params.toString());
        GridWidget gridWidget = new GridWidget();
        gridWidget.init(params);
        return gridWidget;
    }

    @Override
    public IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams params) {
        LogUtils.debug("DPWidgetFactoryProxy", "create live card params: " + (params != null));
        if (params == null) {
            params = DPWidgetLiveCardParams.obtain();
        }
        // Live card params skip WidgetParamsFiller, so only the caller's values or the class
        // defaults reach LiveCardWidget.
        LogUtils.debug("DPWidgetFactoryProxy", "create live card params: " + params.toString());
        LiveCardWidget liveCardWidget = new LiveCardWidget();
        liveCardWidget.init(params);
        return liveCardWidget;
    }

    @Override
    public void createLiveEntrance(@NonNull Context context, @NonNull ILiveEntranceCallback callback) {
        // No params, defaults or logging here: the context and callback go straight to the live
        // entrance loader, which reports its result through the callback.
        LiveSupport.LiveEntranceLoader.INSTANCE.load(context, callback);
    }

    @Override
    public IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams params) {
        LogUtils.debug("DPWidgetFactoryProxy", "create news one tab params: " + (params != null));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        WidgetParamsFiller.fillNewsParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "create news one tab params: " + params.toString());
        // Unlike the other widgets, NewsOneTabWidget takes its params through the constructor
        // instead of a separate init call.
        return new NewsOneTabWidget(params);
    }
    @Override
    public String getApiParams() {
        // The no-argument form is the WINDOW scene case, so both overloads end in the same
        // ApiParamsProvider call.
        return getApiParams(DPApiScene.WINDOW);
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        return ApiParamsProvider.getInstance().getApiParams(scene);
    }

    @Override
    public IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams params) {
        LogUtils.debug("DPWidgetFactoryProxy", "create news tabs params: " + (params != null));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        WidgetParamsFiller.fillNewsParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "create news tabs params: " + params.toString());
        NewsTabsWidget newsTabsWidget = new NewsTabsWidget();
        newsTabsWidget.init(params);
        return newsTabsWidget;
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String httpParams, IDPWidgetFactory.IEnterListener listener) {
        LogUtils.debug("DPWidgetFactoryProxy", "enter api params: " + (params != null));
        // Although this parameter has no nullability annotation, null is handled the same way as
        // elsewhere; httpParams and listener are passed on untouched.
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        WidgetParamsFiller.fillNewsParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "enter api detail params: " + params.toString());
        ApiEnterLauncher.getInstance().enter(params, httpParams, listener);
    }

    @Override
    public void enterNewsDetail(@Nullable DPWidgetNewsParams params, long itemId, String aId) {
        LogUtils.debug("DPWidgetFactoryProxy", "enter news detail params: " + (params != null));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        WidgetParamsFiller.fillNewsParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "enter news detail params: " + params.toString());
        // itemId and aId are forwarded without checks; the news params are filled first, whereas
        // enterVideoDetail passes its video params unfilled.
        NewsDataLoader.getInstance().enterNewsDetail(params, itemId, aId);
    }

    @Override
    public void enterVideoDetail(@Nullable DPWidgetVideoParams params, long itemId, String aId) {
        LogUtils.debug("DPWidgetFactoryProxy", "enter video detail params: " + (params != null));
        if (params == null) {
            // Video params get defaults but no filler step, both here and in loadNativeVideo.
            params = DPWidgetVideoParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "enter video detail params: " + params.toString());
        NewsDataLoader.getInstance().enterVideoDetail(params, itemId, aId);
    }

    @Override
    public void loadBanner(@Nullable DPWidgetBannerParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load banner params: " + (params != null));
        if (params == null) {
            params = DPWidgetBannerParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "load banner params: " + params.toString());
        // A null callback is passed through as is, so how a missing callback is treated depends on
        // BannerLoader.
        BannerLoader.getInstance().load(params, callback);
    }

    @Override
    public void loadBubble(@Nullable DPWidgetBubbleParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load bubble params: " + (params != null));
        if (params == null) {
            params = DPWidgetBubbleParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "load bubble params: " + params.toString());
        BubbleLoader.getInstance().load(params, callback);
    }

    @Override
    public void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load custom video card params: " + (params != null));
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        // loadVideoCard, loadSmallVideoCard and loadCustomVideoCard share this params type and
        // filler and differ only in the integer given to VideoCardLoader.
        WidgetParamsFiller.fillVideoCardParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "load custom video card params: " + params.toString());
        // card type 3: custom video card
        VideoCardLoader.getInstance().load(params, callback, 3);
    }

    @Override
    public void loadInnerPush(@Nullable DPWidgetInnerPushParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load innerPush params: " + (params != null));
        if (params == null) {
            params = DPWidgetInnerPushParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "load innerPush params: " + params.toString());
        // Inner push params are forwarded without a filler step, so the defaults declared in
        // DPWidgetInnerPushParams apply to any field the caller left unset.
        InnerPushLoader.getInstance().load(params, callback);
    }

    @Override
    public void loadNativeNews(@Nullable DPWidgetNewsParams params, @Nullable IDPNativeData.DPNativeDataListener listener) {
        LogUtils.debug("DPWidgetFactoryProxy", "load native news params: " + (params != null));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        WidgetParamsFiller.fillNewsParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "load native news params: " + params.toString());
        NewsDataLoader.getInstance().loadNativeNews(params, listener);
    }

    @Override
    public void loadNativeVideo(@Nullable DPWidgetVideoParams params, @Nullable IDPNativeData.DPNativeDataListener listener) {
        LogUtils.debug("DPWidgetFactoryProxy", "load native video params: " + (params != null));
        if (params == null) {
            params = DPWidgetVideoParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "load native video params: " + params.toString());
        NewsDataLoader.getInstance().loadNativeVideo(params, listener);
    }

    @Override
    public void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load small video card params: " + (params != null));
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        WidgetParamsFiller.fillVideoCardParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "load small video card params: " + params.toString());
        // card type 2: small video card
        VideoCardLoader.getInstance().load(params, callback, 2);
    }

    @Override
    public void loadTextChain(@Nullable DPWidgetTextChainParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load text chain params: " + (params != null));
        if (params == null) {
            params = DPWidgetTextChainParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "load text chain params: " + params.toString());
        TextChainLoader.getInstance().load(params, callback);
    }

    @Override
    public void loadUniversalVideo(@Nullable DPWidgetUniversalParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load universal video params: " + (params != null));
        if (params == null) {
            params = DPWidgetUniversalParams.obtain();
        }
        LogUtils.debug("DPWidgetFactoryProxy", "load universal video params: " + params.toString());
        // Universal video params are likewise forwarded with no filler step.
        UniversalVideoLoader.getInstance().load(params, callback);

    }

    @Override
    public void loadVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load video card params: " + (params != null));
        if (params == null) {
            params = DPWidgetVideoCardParams.obtain();
        }
        WidgetParamsFiller.fillVideoCardParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "load video card params: " + params.toString());
        // card type 1: video card list
        VideoCardLoader.getInstance().load(params, callback, 1);
    }

    @Override
    public void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load video single card params: " + (params != null));
        if (params == null) {
            params = DPWidgetVideoSingleCardParams.obtain();
        }
        WidgetParamsFiller.fillVideoSingleCardParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "load video single card params: " + params.toString());
        // The last argument picks the single-card variant: 0 here, 1 in loadVideoSingleCard4News;
        // params handling is otherwise identical.
        SingleCardLoader.getInstance().load(params, callback, 0);
    }

    @Override
    public void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        LogUtils.debug("DPWidgetFactoryProxy", "load video single card news params: " + (params != null));
        if (params == null) {
            params = DPWidgetVideoSingleCardParams.obtain();
        }
        WidgetParamsFiller.fillVideoSingleCardParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "load video single card news params: " + params.toString());
        SingleCardLoader.getInstance().load(params, callback, 1);
    }

    @Override
    public void notifyUserInfo(@NonNull DPUser dpUser) {
        // A null user is only logged and ignored, leaving any previously stored user in place.
        if (dpUser == null) {
            LogUtils.debug("DPWidgetFactoryProxy", "notifyUserInfo: user is null");
            return;
        }
        LogUtils.debug("DPWidgetFactoryProxy", "notifyUserInfo: " + dpUser.toString());
        // Ids of zero or below, e.g. 0 or -1, return before anything is stored, so the holder
        // keeps its prior user and no refresh happens.
        if (dpUser.getUserId() <= 0) {
            LogUtils.debug("DPWidgetFactoryProxy", "notifyUserInfo: user id <= 0");
            return;
        }
        // The user goes into a static field shared by the whole process, and the refresh runs
        // after the assignment, so anything it reads from UserInfoHolder already sees this user.
        UserInfoHolder.user = dpUser;
        LiveSupport.UserInfoRefresher.refresh();
    }

    @Override
    public void pushNews(@Nullable DPWidgetNewsParams params) {
        LogUtils.debug("DPWidgetFactoryProxy", "push news params: " + (params != null));
        if (params == null) {
            params = DPWidgetNewsParams.obtain();
        }
        WidgetParamsFiller.fillNewsParams(params);

        LogUtils.debug("DPWidgetFactoryProxy", "push news params: " + params.toString());
        // The filled news params go to a static push call rather than a getInstance loader, and
        // nothing is returned to the caller.
        NewsPusher.push(params);
    }

    @Override
    public void uploadLog(String tag, String event, JSONObject jsonObject) {
        // The event is logged, then the arguments are forwarded unchanged to the shared uploader.
        LogUtils.debug("DPWidgetFactoryProxy", "uploadLog: " + tag + ", event = " + event + ", json = " + jsonObject.toString());
        LogUploader.getInstance().upload(tag, event, jsonObject);
    }
}
