package com.wanjian.cockroach;

/**
 * Stand-in for Cockroach's ExceptionHandler (android-notes/Cockroach, crash guard; not on Maven Central).
 */
public abstract class ExceptionHandler {

    final void uncaughtExceptionHappened(Thread thread, Throwable throwable) {
        onUncaughtExceptionHappened(thread, throwable);
    }

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * Never called by this stub's install, while the library calls it when it keeps the loop
     * alive.
     */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();

    protected void onMayBeBlackScreen(Throwable e) {
    }
}
