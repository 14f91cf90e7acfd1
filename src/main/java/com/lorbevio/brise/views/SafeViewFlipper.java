/*
 * Starts automatic flipping when the view becomes visible with more than one child, stops it when
 * the view is hidden, and logs its lifecycle callbacks.
 */
package com.lorbevio.brise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SafeViewFlipper extends ViewFlipper {


    Logger logger = LoggerFactory.getLogger("SafeViewFlipper");
    public SafeViewFlipper(Context context) {
        super(context);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.info("onAttachedToWindow");
        this.getChildCount();

    }

    @Override
    protected void onDetachedFromWindow() {
        // An IllegalArgumentException thrown by the parent's detach handling is caught and
        // dropped, so it never reaches the caller.
        try {
            logger.info("onDetachedFromWindow");
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logger.info("onVisibilityChanged visibility:{}", visibility);
        try {
            if (visibility == VISIBLE) {
                if (this.getChildCount() > 1) {
                    logger.info("startFlipping");
                    startFlipping();
                }
            } else {
                logger.info("stopFlipping");
                stopFlipping();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        logger.info("onWindowVisibilityChanged visibility:{}", visibility);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
