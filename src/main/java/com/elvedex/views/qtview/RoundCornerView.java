/*
 * Draws a rectangle that fills the whole view, with fully rounded short ends, in the colour set
 * through setRoundCornerColor, and redraws whenever that colour changes.
 */
package com.elvedex.views.qtview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled rectangle with round corners in the colour given.
 */
public class RoundCornerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts at 0, which as an ARGB colour is fully transparent, so nothing visible is drawn until
     * a colour is set.
     */
    private int roundCornerColor;

    public RoundCornerView(Context context) {
        super(context);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundCornerColor(int color) {
        roundCornerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(roundCornerColor);
        rect.set(0, 0, getWidth(), getHeight());
        // Half the shorter side turns the short ends into full semicircles: a 200×60 view gets
        // radius 30 and becomes a pill, and a square view becomes a circle.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
