/*
 * Holds a single dialog in a static field. showRemoveCity dismisses any open dialog before storing
 * the new one, and dismissDialog closes and forgets it, so callers can close whatever is showing
 * without holding a reference.
 */
package com.beltero.mainstream.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City2;
import com.elvedex.common.base.dialog.AlertDialog;

/**
 * Keeps the one dialog the menu screens show at a time, so a city change can close it.
 */
public class DialogManager {
    private static Dialog currentDialog;

    /** Asks whether to remove city from the list; removing it posts the city change. */
    public static void showRemoveCity(Context context, final City2 city) {
        // Closing the previous dialog first keeps at most one open.
        dismissDialog();
        currentDialog = new AlertDialog.Builder(context).setTitleText("删除城市").setMessage("确定删除" + city.getName() + "？")
                .setPositiveListener(new AlertDialog.PositiveListener() {
                    @Override
                    public void onClick(String tag, AlertDialog dialog) {
                        GlobalCache.getInstance().removeCity(city);
                    }
                }).show();
    }

    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a closed dialog is not kept in the
        // static field.
        currentDialog = null;
    }
}
