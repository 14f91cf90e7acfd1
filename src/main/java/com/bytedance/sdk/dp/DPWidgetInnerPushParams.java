/*
 * Holds the inner push widget's settings as a mutable builder: obtain() returns a new instance
 * whose fields start at the DEFAULT_ constants, and each setter stores one value and returns this
 * for chaining. The factory hands this object to InnerPushLoader after putting in defaults only
 * when params are null, with no filler step, so any value the caller leaves alone stays at the
 * default given here.
 */
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

public class DPWidgetInnerPushParams {

    public static final int DEFAULT_TITLE_TEXT_COLOR = 0xff222222;
    public static final float DEFAULT_TITLE_TEXT_SIZE = 16f;
    public static final int DEFAULT_WATCH_TEXT_COLOR = 0xff222222;
    public static final float DEFAULT_WATCH_TEXT_SIZE = 12f;
    public static final int DEFAULT_BACKGROUND_COLOR = 0xfff5f5f5;
    /**
     * Eight entries, each 4f; the instance fields below start out pointing at these same arrays
     * rather than at copies.
     */
    public static final float[] DEFAULT_BACKGROUND_RADIUS = {4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f};
    public static final float[] DEFAULT_IMAGE_RADIUS = {4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f};
    public static final int DEFAULT_SHOW_DURATION = 5000;

    /**
     * Until backgroundRadius or imageRadius replaces it, this field shares the static array by
     * reference, so writing into its elements would change the default seen by every instance that
     * has not replaced it.
     */
    public float[] mBackgroundRadius = DEFAULT_BACKGROUND_RADIUS;
    public float[] mImageRadius = DEFAULT_IMAGE_RADIUS;
    public IDPInnerPushListener mListener;
    public IDPAdListener mAdListener;
    public String mScene;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
    public int mTitleTextColor = DEFAULT_TITLE_TEXT_COLOR;
    public float mTitleTextSize = DEFAULT_TITLE_TEXT_SIZE;
    /**
     * Typeface fields start null, as do the listeners and scene; only the colours, sizes, radii,
     * duration, level and position have non-null defaults.
     */
    public Typeface mTitleTypeface;
    public boolean mShowWatch = true;
    public int mWatchTextColor = DEFAULT_WATCH_TEXT_COLOR;
    public float mWatchTextSize = DEFAULT_WATCH_TEXT_SIZE;
    public Typeface mWatchTypeface;
    public int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
    /**
     * The int constant 5000 is widened to long here.
     */
    public long mShowDuration = DEFAULT_SHOW_DURATION;
    /**
     * Starts at the NULL enum value rather than a Java null.
     */
    public DPComponentPosition mComponentPosition = DPComponentPosition.NULL;

    /**
     * Private, so instances come only from obtain().
     */
    private DPWidgetInnerPushParams() {
    }

    public static DPWidgetInnerPushParams obtain() {
        return new DPWidgetInnerPushParams();
    }

    public DPWidgetInnerPushParams adListener(@Nullable IDPAdListener listener) {
        this.mAdListener = listener;
        return this;
    }

    public DPWidgetInnerPushParams articleLevel(DPArticleLevel level) {
        this.mArticleLevel = level;
        return this;
    }

    public DPWidgetInnerPushParams backgroundColor(int color) {
        this.mBackgroundColor = color;
        return this;
    }

    public DPWidgetInnerPushParams backgroundRadius(float[] r) {
        // The caller's array is stored without copying or a length check, so later edits the
        // caller makes to it show through in this object.
        this.mBackgroundRadius = r;
        return this;
    }

    public DPWidgetInnerPushParams componentPosition(DPComponentPosition position) {
        this.mComponentPosition = position;
        return this;
    }

    public DPWidgetInnerPushParams imageRadius(float[] r) {
        this.mImageRadius = r;
        return this;
    }

    public DPWidgetInnerPushParams listener(@Nullable IDPInnerPushListener listener) {
        this.mListener = listener;
        return this;
    }

    public DPWidgetInnerPushParams scene(String scene) {
        this.mScene = scene;
        return this;
    }

    public DPWidgetInnerPushParams showDuration(long duration) {
        this.mShowDuration = duration;
        return this;
    }

    public DPWidgetInnerPushParams showWatch(boolean show) {
        this.mShowWatch = show;
        return this;
    }

    public DPWidgetInnerPushParams titleTextColor(int color) {
        this.mTitleTextColor = color;
        return this;
    }

    public DPWidgetInnerPushParams titleTextSize(float size) {
        this.mTitleTextSize = size;
        return this;
    }

    public DPWidgetInnerPushParams titleTypeface(Typeface typeface) {
        this.mTitleTypeface = typeface;
        return this;
    }

    public DPWidgetInnerPushParams watchTextColor(int color) {
        this.mWatchTextColor = color;
        return this;
    }

    public DPWidgetInnerPushParams watchTextSize(float size) {
        this.mWatchTextSize = size;
        return this;
    }

    public DPWidgetInnerPushParams watchTypeface(Typeface typeface) {
        this.mWatchTypeface = typeface;
        return this;
    }
}
