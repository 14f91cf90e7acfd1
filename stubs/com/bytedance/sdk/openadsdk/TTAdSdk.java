package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

/**
 * Stand-in for the ByteDance CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, an outside service). Called
 * members only. After init, an express ad request is answered on the main thread with one ad whose
 * rendered view is a plain grey placeholder labelled "广告" (a reward video shows the same placeholder
 * full screen until dismissed); before init it fails as the SDK does.
 */
public final class TTAdSdk {

    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        initSuccess = config != null && config.getAppId() != null;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new PlaceholderAdNative(context);
            }

            @Override
            public String getSDKVersion() {
                // Always this fixed string; the Pangle SDK returns its own version here.
                return "stand-in";
            }
        };
    }

    private static final class PlaceholderAdNative implements TTAdNative {
        private final Context context;

        PlaceholderAdNative(Context context) {
            this.context = context;
        }

        /**
         * The AdSlot is not read: every request gets one placeholder ad whatever code id or ad
         * count it names, while Pangle fetches ads for the slot's code id.
         */
        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!initSuccess) {
                    listener.onError(4000, "sdk not init");
                    return;
                }
                listener.onNativeExpressAdLoad(Collections.singletonList(new PlaceholderExpressAd(context)));
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!initSuccess) {
                    listener.onError(4000, "sdk not init");
                    return;
                }
                listener.onRewardVideoAdLoad(new PlaceholderRewardVideoAd());
                listener.onRewardVideoCached();
            });
        }
    }

    /** The placeholder view every stand-in ad shows. */
    static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setMinimumHeight(300);
        return view;
    }

    /** A reward video shown as a full-screen dialog holding the placeholder; closing it ends the video. */
    private static final class PlaceholderRewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(placeholderView(activity));
            dialog.setOnDismissListener(d -> {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "reward");
                    listener.onAdClose();
                }
            });
            dialog.show();
            if (listener != null) {
                listener.onAdShow();
            }
        }
    }

    private static final class PlaceholderExpressAd implements TTNativeExpressAd {
        private final Context context;
        private ExpressAdInteractionListener listener;

        PlaceholderExpressAd(Context context) {
            this.context = context;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            View view = placeholderView(context);
            if (listener != null) {
                // Width and height are the layout constants -1 and -2 here, while Pangle passes
                // the rendered size; onAdShow also fires at render time, not when the ad reaches
                // the screen.
                listener.onRenderSuccess(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listener.onAdShow(view, 0);
            }
        }
    }
}
