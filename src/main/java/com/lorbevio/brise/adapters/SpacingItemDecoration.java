/*
 * Adds the same spacing around every item. Items are separated only by bottom offsets, so two
 * neighbours sit one spacing apart, not two.
 */
package com.lorbevio.brise.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距分割线
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 左右下留出间距，首项额外留出顶部间距
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // With spacing 16 the first item starts 16 below the list top. Other items, and views with
        // an unknown adapter position, keep the top from super, which is zero.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }

}
