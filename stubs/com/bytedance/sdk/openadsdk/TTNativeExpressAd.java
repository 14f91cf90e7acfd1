package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the CSJ/Pangle SDK's TTNativeExpressAd (outside ad service). Called members only.
 */
public interface TTNativeExpressAd {
    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
