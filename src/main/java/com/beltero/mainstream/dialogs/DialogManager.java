package com.beltero.mainstream.dialogs;

import android.app.Dialog;

/**
 * Keeps the one dialog the menu screens show at a time, so a city change can close it.
 */
public class DialogManager {
    private static Dialog currentDialog;

    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }
}
