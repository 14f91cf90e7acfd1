/*
 * Draws a rounded grey track with a rounded fill over it. The fill's width is aqi/max of the view,
 * and its colour comes from AqiColors for the current value. setAqiValue stores the inputs and
 * triggers a redraw.
 */
package com.elvedex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevio.brise.utils.AqiColors;

/**
 * A horizontal bar whose filled part is aqi/max of the width, coloured by the AQI level.
 */
public class AqiBar extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int aqi;
    /**
     * Scale used until setAqiValue supplies one.
     */
    private int max = 500;

    public AqiBar(Context context) {
        this(context, null);
    }

    public AqiBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0x22000000);
    }

    public void setAqiValue(int aqi, int max) {
        // Negative readings clamp to 0, and a max of 0 or below falls back to 500, which also
        // rules out dividing by zero in onDraw.
        this.aqi = Math.max(0, aqi);
        this.max = max <= 0 ? 500 : max;
        // The colour is looked up from the clamped value, passed as a string.
        barPaint.setColor(getResources().getColor(AqiColors.getAqiColorRes(String.valueOf(this.aqi))));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both bars pill-shaped ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, backPaint);
        // Example: aqi 150, max 500 and width 300 px fill 90 px; values above max are capped at
        // the full width.
        float filled = getWidth() * Math.min(1f, aqi / (float) max);
        canvas.drawRoundRect(0, 0, filled, getHeight(), radius, radius, barPaint);
    }
}
