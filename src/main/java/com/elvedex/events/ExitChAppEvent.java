/*
 * Immutable event whose only payload, fixed at construction, tells HomeActivity whether to finish
 * after closing the window.
 */
package com.elvedex.events;

/**
 * Posted from the exit window's ad: HomeActivity closes the window and finishes when asked to.
 */
public class ExitChAppEvent {
    private final boolean finish;

    public ExitChAppEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean shouldFinish() {
        return finish;
    }
}
