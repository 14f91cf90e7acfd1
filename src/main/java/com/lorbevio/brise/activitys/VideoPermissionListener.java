/*
 * Handles the answer to the storage-permission dialog shown before video playback. Either answer
 * stores VIDEO_CHECK_PERMISSION as true, so HomeActivity.playVideo stops showing the dialog. A
 * refusal launches the player at once. An acceptance requests the system permission, and
 * VideoStoragePermissionListener handles the result.
 */
package com.lorbevio.brise.activitys;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.lorbevio.brise.dialogs.LocationPermissionRequestDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.Prefs;
import com.elvedex.video.VideoPlayerActivity;

class VideoPermissionListener implements LocationPermissionRequestDialog.PermissionDialogListener {
    final FragmentActivity fragmentActivity;
    final String videoUrl;
    final String backupUrl;

    VideoPermissionListener(FragmentActivity fragmentActivity, String videoUrl, String backupUrl) {
        this.fragmentActivity = fragmentActivity;
        this.videoUrl = videoUrl;
        this.backupUrl = backupUrl;
    }

    @Override
    public void onRefuse() {
        Prefs.putBoolean("VIDEO_CHECK_PERMISSION", true);
        VideoPlayerActivity.launch(fragmentActivity, videoUrl, backupUrl);

    }

    @Override
    public void onAccept() {
        // The flag is stored before the system request, so the dialog stays suppressed even if the
        // request is interrupted.
        Prefs.putBoolean("VIDEO_CHECK_PERMISSION", true);
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new VideoStoragePermissionListener(this)).request();
    }


}
