/*
 * Draws a 1-pixel light-grey line above every RecyclerView item except the one at adapter position
 * 0. getItemOffsets reserves that pixel as top space, and onDraw paints into it across the
 * parent's width minus its horizontal padding.
 */
package com.lorbevio.brise.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private float dividerOffset;

    public DividerDecoration() {
        this.dividerPaint  = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(0xffeeeeee);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = 1;
            // onDraw uses this field as the divider height. It stays 0, so nothing is drawn, until
            // an item other than position 0 has been measured.
            dividerOffset = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        if(childCount>0) {
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(view) != 0) {
                    c.drawRect(parent.getPaddingLeft(), view.getTop()-dividerOffset, parent.getWidth() - parent.getPaddingRight(), view.getTop(), dividerPaint);
                }
            }
        }
    }
}
