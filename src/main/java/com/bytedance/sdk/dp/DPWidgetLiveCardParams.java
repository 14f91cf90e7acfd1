/*
 * Holds the live card's settings as a chained builder created through obtain(). The refresh
 * animation starts enabled, padding starts at 0, and the code id, listeners and scene start null.
 * The factory passes it to LiveCardWidget.init with no filler step.
 */
package com.bytedance.sdk.dp;

import androidx.annotation.Nullable;

public class DPWidgetLiveCardParams {

    public String mLiveCardCodeId;
    public boolean mShowRefreshAnim = true;
    public IDPLiveCardListener mListener;
    public IDPAdListener mAdListener;

    public String mScene;

    public int mPadding = 0;

    private DPWidgetLiveCardParams() {
    }

    public static DPWidgetLiveCardParams obtain() {
        return new DPWidgetLiveCardParams();
    }

    public DPWidgetLiveCardParams adListener(@Nullable IDPAdListener listener) {
        this.mAdListener = listener;
        return this;
    }

    public DPWidgetLiveCardParams listener(@Nullable IDPLiveCardListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The value given here is stored as the live card code id.
     */
    public DPWidgetLiveCardParams liveCardCodeId(String adCodeId) {
        mLiveCardCodeId = adCodeId;
        return this;
    }

    public DPWidgetLiveCardParams padding(int padding) {
        mPadding = padding;
        return this;
    }

    public DPWidgetLiveCardParams scene(String scene) {
        mScene = scene;
        return this;
    }

    public DPWidgetLiveCardParams showRefreshAnim(boolean show) {
        mShowRefreshAnim = show;
        return this;
    }
}
