/*
 * Supplies a no-op listener base whose subclasses share a logger named after the weather animation
 * view; onAnimationStart only defers to the adapter.
 */
package com.lorbevio.brise.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the crossfade's animator listeners: empty callbacks and the view's logger.
 */
class AnimatorListenerBase extends AnimatorListenerAdapter {
    /**
     * Each listener instance looks the logger up by the same name, so every subclass logs under
     * one tag.
     */
    final Logger logger = LoggerFactory.getLogger("WeatherAnimationView");

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
