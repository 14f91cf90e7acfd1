/*
 * Answers the permission dialog shown before speaking the weather. It carries the speech text,
 * city name and callback, and on refusal it speaks at once. On acceptance it requests storage
 * permission and leaves speaking to VoiceStoragePermissionListener, which reads these fields.
 */
package com.lorbevio.brise.activitys;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.lorbevio.brise.dialogs.LocationPermissionRequestDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.Prefs;

class VoicePermissionListener implements LocationPermissionRequestDialog.PermissionDialogListener {
    /**
     * Package-private so that VoiceStoragePermissionListener can pass the same values to
     * HomeActivity.speakAndCallback.
     */
    final FragmentActivity activity;
    final String text;
    final String cityName;
    final HomeActivity.PlayCallback callback;

    VoicePermissionListener(FragmentActivity activity, String text, String cityName, HomeActivity.PlayCallback callback) {
        this.activity = activity;
        this.text = text;
        this.cityName = cityName;
        this.callback = callback;
    }

    @Override
    public void onRefuse() {
        // Either answer sets the shared flag, so neither playVideo nor playVoiceWithCallback shows
        // the dialog again. Refusing still speaks and reports.
        Prefs.putBoolean("VIDEO_CHECK_PERMISSION", true);
        HomeActivity.speakAndCallback(activity, text, cityName, callback);
    }

    @Override
    public void onAccept() {
        Prefs.putBoolean("VIDEO_CHECK_PERMISSION", true);
        // Speaking and the callback happen in the storage callback, on grant or denial alike.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new VoiceStoragePermissionListener(this)).request();
    }


}
