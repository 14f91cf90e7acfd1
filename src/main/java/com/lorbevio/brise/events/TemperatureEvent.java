/*
 * Carries a page tag and a settable alpha. MainFragment acts only when the tag equals its TAG, and
 * turns alpha times 255 into the alpha byte of the title background.
 */
package com.lorbevio.brise.events;

/**
 * Title bar alpha of the page tagged tag, from the weather list's scroll.
 */
public class TemperatureEvent {
    private final String tag;
    private float alpha;

    public TemperatureEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
