/*
 * Draws AQI points as a line chart whose width grows with the number of points. setData copies the
 * list, stores the daily flag, then requests layout and a redraw. onMeasure asks for 48 dp per
 * point. onDraw scales values against the largest one and colours each segment and dot by
 * AqiLevel. Each point shows its value above it and its formatted time at the bottom edge.
 */
package com.elvedex.views.aqiHoursView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import aqi.AqiLevel;

/**
 * AQI trend chart: one point per hour or per day, drawn as a line with the value over each point
 * and the time (HH:mm) or date (MM/dd) under it.
 */
public class AirQualityTrendView extends View {

    /**
     * Plain holder; timestamp is in epoch milliseconds, as passed to Date.
     */
    public static class Point {
        private int value;
        private long timestamp;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    private final List<Point> points = new ArrayList<>();
    /**
     * Picks MM/dd labels when true and HH:mm when false.
     */
    private boolean daily;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AirQualityTrendView(Context context) {
        super(context);
        init();
    }

    public AirQualityTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param daily true when the points are days (labelled MM/dd), false for hours (HH:mm).
     */
    public void setData(List<Point> data, boolean daily) {
        points.clear();
        // A null list clears the chart instead of throwing.
        if (data != null) {
            points.addAll(data);
        }
        this.daily = daily;
        // requestLayout is needed because the measured width depends on the point count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Example: 24 points at density 2 ask for 2304 px; an empty list still asks for one slot.
        int width = (int) (Math.max(1, points.size()) * 48 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (140 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty()) {
            return;
        }
        // A floor of 50 keeps low readings from filling the height. Example: with max 200, a value
        // of 100 lands halfway between top and bottom.
        int max = 50;
        for (Point p : points) {
            max = Math.max(max, p.getValue());
        }
        float step = getWidth() / (float) points.size();
        // Two text heights of margin above and below leave room for the value and time labels.
        float top = textPaint.getTextSize() * 2;
        float bottom = getHeight() - textPaint.getTextSize() * 2;
        // The pattern follows the daily flag, and times are shown in the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat(daily ? "MM/dd" : "HH:mm", Locale.CHINA);
        float lastX = 0, lastY = 0;
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            // Each point sits in the middle of its slot: with a step of 96 px, point 0 is at 48
            // and point 1 at 144.
            float x = step * i + step / 2;
            float y = bottom - (bottom - top) * p.getValue() / max;
            // The colour is set before the segment is drawn, so each segment takes the colour of
            // its right-hand point.
            linePaint.setColor(new AqiLevel(p.getValue()).getColor());
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            // The dot's radius equals the stroke width.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth(), linePaint);
            canvas.drawText(String.valueOf(p.getValue()), x, y - textPaint.getTextSize() / 2, textPaint);
            canvas.drawText(format.format(new Date(p.getTimestamp())), x, getHeight() - textPaint.getTextSize() / 2, textPaint);
            // Kept so the next point can draw its segment back to this one.
            lastX = x;
            lastY = y;
        }
    }
}
