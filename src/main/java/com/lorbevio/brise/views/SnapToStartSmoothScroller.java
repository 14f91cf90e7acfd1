/*
 * Smooth-scrolls a RecyclerView so that the target item ends up aligned with the start edge,
 * instead of the nearest edge from which it becomes visible.
 */
package com.lorbevio.brise.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnapToStartSmoothScroller  extends LinearSmoothScroller {

    public SnapToStartSmoothScroller(Context context) {
        super(context);
    }

    /**
     * The target item scrolls to the start edge, on both axes.
     */
    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
