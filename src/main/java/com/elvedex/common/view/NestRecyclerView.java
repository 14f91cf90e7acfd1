package com.elvedex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;

/**
 * Outer list of the weather page. When it cannot scroll further down, a fling goes on in the nested
 * child list of its last row (set with setNestScrollChild) while dispatching to the child is on.
 */
public class NestRecyclerView extends RecyclerView {
    private ChildRecyclerView nestScrollChild;
    private boolean dispatchToChild = true;

    public NestRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestScrollChild(ChildRecyclerView child) {
        this.nestScrollChild = child;
        this.dispatchToChild = true;
    }

    public void setDispatchToChild(boolean dispatchToChild) {
        this.dispatchToChild = dispatchToChild;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean handled = super.fling(velocityX, velocityY);
        if (velocityY > 0 && dispatchToChild && nestScrollChild != null && !canScrollVertically(1)) {
            return nestScrollChild.fling(velocityX, velocityY) || handled;
        }
        return handled;
    }
}
