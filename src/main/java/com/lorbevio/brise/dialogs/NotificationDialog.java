/*
 * Shows a plain alert guarded by the static isShowing flag. showNotificationDialog raises the flag
 * and onDismiss lowers it. The stored shown flag is written at show time, before the user picks
 * anything.
 */
package com.lorbevio.brise.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvedex.common.Prefs;
import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;

import resources.R;

/**
 * Asks the user to allow notifications for the weather notification. "Open" leads to the system
 * notification settings (request code 1, handled by HomeActivity.onActivityResult). Shown once:
 * the shown flag is stored when it opens.
 */
public class NotificationDialog extends DialogFragment {

    public static final String TAG = "NotificationDialog";
    /** True while a NotificationDialog is on screen. */
    public static boolean isShowing = false;

    public static void showNotificationDialog(FragmentManager fragmentManager) {
        if (isShowing || fragmentManager.isStateSaved()) {
            return;
        }
        new NotificationDialog().show(fragmentManager, TAG);
        // show only schedules the transaction, so the flag is set at once to block a second call
        // before the fragment is added.
        isShowing = true;
        // Written even if the user later cancels.
        Prefs.putBoolean(WeatherNotificationUtil.DIALOG_SHOWN_KEY, true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_dialog_title)
                .setMessage(R.string.notification_dialog_message)
                .setPositiveButton(R.string.notification_dialog_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Skipped when the fragment is no longer attached to an activity.
                            WeatherNotificationUtil.openNotificationSettings(activity);
                        }
                    }
                })
                .setNegativeButton(R.string.notification_dialog_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Lowers the flag on any dismissal, by a button or otherwise, so showNotificationDialog
        // can show the dialog again.
        super.onDismiss(dialog);
        isShowing = false;
    }
}
