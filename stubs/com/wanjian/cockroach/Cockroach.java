package com.wanjian.cockroach;

import android.content.Context;

/**
 * Stand-in for Cockroach (android-notes/Cockroach, crash guard; not on Maven Central). The library keeps
 * the main loop alive after an exception; the stand-in installs a default handler that hands every
 * uncaught exception to the app's ExceptionHandler, leaving the process to end as usual afterwards.
 */
public final class Cockroach {

    private Cockroach() {
    }

    public static synchronized void install(Context context, final ExceptionHandler exceptionHandler) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (exceptionHandler != null) {
                    exceptionHandler.uncaughtExceptionHappened(t, e);
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
