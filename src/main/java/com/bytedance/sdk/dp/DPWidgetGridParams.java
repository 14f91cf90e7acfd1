/*
 * Holds settings for the grid and double-feed widgets as a mutable builder: obtain() returns a new
 * instance and each setter stores one value and returns this for chaining. Consumers read the
 * public fields directly. The factory overwrites the card style before filling.
 */
package com.bytedance.sdk.dp;

import androidx.annotation.Nullable;

public final class DPWidgetGridParams {

    /**
     * Written by the factory: createGrid sets 1 and createDoubleFeed sets 2, replacing whatever
     * the caller chose.
     */
    public static final int CARD_NORMAL_STYLE = 1;
    public static final int CARD_STAGGERED_STYLE = 2;

    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public int mCardStyle = CARD_NORMAL_STYLE;
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public float mReportTopPadding = 64f;

    public String mScene;

    /**
     * Private, so instances come only from obtain().
     */
    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    @Deprecated
    public DPWidgetGridParams adDrawCodeId(String adCodeId) {
        mDrawAdCodeId = adCodeId;
        return this;
    }

    @Deprecated
    public DPWidgetGridParams adGridCodeId(String adCodeId) {
        mGridAdCodeId = adCodeId;
        return this;
    }

    public DPWidgetGridParams adListener(@Nullable IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }

    public DPWidgetGridParams cardStyle(int style) {
        mCardStyle = style;
        return this;
    }

    public DPWidgetGridParams listener(@Nullable IDPGridListener listener) {
        mListener = listener;
        return this;
    }

    @Deprecated
    public DPWidgetGridParams nativeAdDrawCodeId(String adCodeId) {
        mDrawNativeAdCodeId = adCodeId;
        return this;
    }

    @Deprecated
    public DPWidgetGridParams reportTopPadding(float reportTopPadding) {
        mReportTopPadding = reportTopPadding;
        return this;
    }

    public DPWidgetGridParams scene(String scene) {
        mScene = scene;
        return this;
    }

    @Override
    public String toString() {
        // mCardStyle and mReportTopPadding are left out, so the factory's debug log does not show
        // which style was applied.
        return "DPWidgetGridParams{" +
                "mGridAdCodeId='" + mGridAdCodeId + '\'' +
                ", mDrawAdCodeId='" + mDrawAdCodeId + '\'' +
                ", mDrawNativeAdCodeId='" + mDrawNativeAdCodeId + '\'' +
                ", mListener=" + mListener +
                ", mAdListener=" + mAdListener +
                ", mScene='" + mScene + '\'' +
                '}';
    }
}
