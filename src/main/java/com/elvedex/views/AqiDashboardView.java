/*
 * Draws a square gauge centred in the view. A grey 270° track comes first, then, if an AqiLevel is
 * set, an arc in its colour and two lines of centred text. setAirQuality stores the level, copies
 * its value and label into the content description and redraws.
 */
package com.elvedex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import aqi.AqiLevel;

/**
 * AQI gauge: a 270° arc filled up to the AQI (scale 0..500) in its level colour, with the AQI
 * and the level name in the middle.
 */
public class AqiDashboardView extends View {
    /**
     * Values above this fill the whole arc.
     */
    private static final int MAX_AQI = 500;

    private AqiLevel airQuality;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public AqiDashboardView(Context context) {
        super(context);
        init();
    }

    public AqiDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 10 dp stroke, for example 30 px at density 3.
        arcPaint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    public void setAirQuality(AqiLevel airQuality) {
        this.airQuality = airQuality;
        // Screen readers get the same value and label that are drawn.
        setContentDescription(airQuality == null ? null : airQuality.getValue() + " " + airQuality.getLabel());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // Two stroke widths are taken off so the thick arc stays inside the view; a view too small
        // for that draws nothing.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        arcPaint.setColor(0xFFE0E0E0);
        // Angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° leaves the
        // gap at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        if (airQuality == null) {
            return;
        }
        arcPaint.setColor(airQuality.getColor());
        // Example: value 250 sweeps 135°, and 600 is capped at the full 270°.
        canvas.drawArc(arcRect, 135, 270f * Math.min(airQuality.getValue(), MAX_AQI) / MAX_AQI, false, arcPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Text sizes scale with the gauge, and the label's baseline sits size/6 below the
        // number's.
        textPaint.setTextSize(size / 4);
        canvas.drawText(String.valueOf(airQuality.getValue()), cx, cy, textPaint);
        textPaint.setTextSize(size / 10);
        canvas.drawText(airQuality.getLabel(), cx, cy + size / 6, textPaint);
    }
}
