package com.lorbevio.brise.activitys;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.lorbevio.brise.dialogs.LocationPermissionRequestDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.Prefs;

class PushPermissionListener implements LocationPermissionRequestDialog.PermissionDialogListener {
    final FragmentActivity activity;
    final String videoUrl;
    final String backUrl;
    final HomeActivity.VideoPermissionCallback callback;

    PushPermissionListener(FragmentActivity activity, String videoUrl, String backUrl, HomeActivity.VideoPermissionCallback callback) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.backUrl = backUrl;
        this.callback = callback;
    }

    @Override
    public void onRefuse() {
        // Either answer sets the shared flag, so neither playVideo nor playVideoWithCallback shows
        // the dialog again. Refusing still speaks and reports.
        Prefs.putBoolean("VIDEO_CHECK_PERMISSION", true);
        HomeActivity.speakAndCallback(activity, videoUrl, backUrl, callback);
    }

    @Override
    public void onAccept() {
        Prefs.putBoolean("VIDEO_CHECK_PERMISSION", true);
        // Speaking and the callback happen in the storage callback, on grant or denial alike.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PushStoragePermissionListener(this)).request();
    }


}
