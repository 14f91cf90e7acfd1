/*
 * Releases at most one dialog, which is held only through a weak reference, so the holder never
 * keeps the dialog alive by itself.
 */
package com.lorbevio.brise.utils;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Holds the one progress dialog shown while a location is being fetched, so that whoever gets the
 * fix (the widget and notification jobs) can close it. Nothing in this version shows one, so
 * dismiss finds none and does nothing.
 */
public class DialogHelper {

    private static WeakReference<Dialog> current;

    public static void dismiss() {
        // The slot is cleared before dismissing, so a second call finds nothing; an exception from
        // dismiss is printed and not rethrown.
        Dialog dialog = current == null ? null : current.get();
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
