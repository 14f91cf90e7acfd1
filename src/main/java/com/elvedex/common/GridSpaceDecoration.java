/*
 * Gives each cell 4 dp of space on every side.
 */
package com.elvedex.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gap of 4 dp around every cell of a grid.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: at density 2, each side gets 8 px. Two neighbouring cells end up 8 dp apart,
        // while the outer edges get 4 dp.
        int space = NumberUtils.dpToPx(view.getContext(), 4);
        outRect.set(space, space, space, space);
    }
}
