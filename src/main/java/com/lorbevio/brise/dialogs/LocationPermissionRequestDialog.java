/*
 * Builds a non-cancelable alert whose message joins one reason line per requested permission. The
 * three flags travel in the fragment arguments, so they survive recreation. The listener, however,
 * is a plain field set by showRequestDialog and is null in a dialog the system restores, which is
 * why both buttons check it.
 */
package com.lorbevio.brise.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import resources.R;

/**
 * Explains why the app asks for a permission (location, storage, phone state) before the system
 * prompt. The listener hears whether the user agreed (onAccept) or declined (onRefuse).
 */
public class LocationPermissionRequestDialog extends DialogFragment {

    public static final String TAG = "LocationPermissionRequestDialog";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_STORAGE = "storage";
    private static final String KEY_PHONE = "phone";

    /**
     * Gets one call per button press; the alert closes itself after either call.
     */
    public interface PermissionDialogListener {
        void onAccept();

        void onRefuse();
    }

    private PermissionDialogListener listener;

    public static void showRequestDialog(FragmentManager fragmentManager, boolean location, boolean storage,
                                         boolean phone, PermissionDialogListener listener) {
        // Showing after the state is saved would throw, and an existing fragment with the tag
        // means a dialog is already up. In both cases the method returns without calling the
        // listener.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        LocationPermissionRequestDialog dialog = new LocationPermissionRequestDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_LOCATION, location);
        args.putBoolean(KEY_STORAGE, storage);
        args.putBoolean(KEY_PHONE, phone);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // showRequestDialog always sets the arguments; the empty bundle only keeps every flag
        // false if they are missing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Each reason ends in a newline, and trim drops the last one. Location and phone give
        // their two reasons on two lines; all flags false give an empty message.
        StringBuilder message = new StringBuilder();
        if (args.getBoolean(KEY_LOCATION)) {
            message.append(getString(R.string.permission_reason_location)).append('\n');
        }
        if (args.getBoolean(KEY_STORAGE)) {
            message.append(getString(R.string.permission_reason_storage)).append('\n');
        }
        if (args.getBoolean(KEY_PHONE)) {
            message.append(getString(R.string.permission_reason_phone)).append('\n');
        }
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.permission_dialog_title)
                .setMessage(message.toString().trim())
                .setPositiveButton(R.string.permission_dialog_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onAccept();
                        }
                    }
                })
                .setNegativeButton(R.string.permission_dialog_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                })
                .create();
    }
}
