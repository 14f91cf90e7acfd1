/*
 * Receives the system storage-permission result for video playback. It launches the player with
 * the owner's URLs whether the permission was granted or denied, so playback goes ahead either
 * way.
 */
package com.lorbevio.brise.activitys;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.video.VideoPlayerActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class VideoStoragePermissionListener implements PermissionUtils.FullCallback {
    final VideoPermissionListener owner;

    VideoStoragePermissionListener(VideoPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted(@NonNull @NotNull List<String> granted) {
        VideoPlayerActivity.launch(owner.fragmentActivity, owner.videoUrl, owner.backupUrl);
    }

    @Override
    public void onDenied(@NonNull @NotNull List<String> deniedForever, @NonNull @NotNull List<String> denied) {
        VideoPlayerActivity.launch(owner.fragmentActivity, owner.videoUrl, owner.backupUrl);
    }
}
