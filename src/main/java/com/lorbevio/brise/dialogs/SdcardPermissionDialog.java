/*
 * The static entry point stores type in the arguments and shows the dialog. The alert offers one
 * button that opens this app's details page in system settings, and one that just closes.
 */
package com.lorbevio.brise.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shown when the storage permission was denied for good: it leads to the app's system settings,
 * the only place left to grant it. type names the feature that asked (2 = wallpaper guide).
 */
public class SdcardPermissionDialog extends DialogFragment {

    public static final String TAG = "SdcardPermissionDialog";
    private static final String ARG_TYPE = "type";

    public static void showSdcardPermission(FragmentManager fragmentManager, int type) {
        // A saved state would make show throw, so the call is dropped instead.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        SdcardPermissionDialog dialog = new SdcardPermissionDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("需要存储权限")
                .setMessage("请在系统设置中允许存储权限后再设置壁纸")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        // Skipped when the fragment has lost its activity.
                        if (activity != null) {
                            // Uri.fromParts builds a package URI from this app's own package name,
                            // which this settings action uses to pick the app's page.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
