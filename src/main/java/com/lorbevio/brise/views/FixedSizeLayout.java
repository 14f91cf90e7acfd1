package com.lorbevio.brise.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class FixedSizeLayout  extends LinearSmoothScroller {

    public FixedSizeLayout(Context context) {
        super(context);
    }

    /**
     * -1 is SNAP_TO_START: the target item scrolls to the start edge, on both axes.
     */
    @Override
    protected int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
