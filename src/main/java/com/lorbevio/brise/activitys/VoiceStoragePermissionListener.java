/*
 * Receives the storage permission result requested after the dialog was accepted and, whatever
 * that result is, speaks the owner's text and calls the owner's callback.
 */
package com.lorbevio.brise.activitys;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class VoiceStoragePermissionListener implements PermissionUtils.FullCallback {
    /**
     * The dialog listener whose activity, text, city name and callback are used here; nothing in
     * this class changes them.
     */
    final VoicePermissionListener owner;

    VoiceStoragePermissionListener(VoicePermissionListener owner) {
        this.owner = owner;
    }

    /**
     * Both outcomes speak and call back, so the callback always receives one result.
     */
    @Override
    public void onGranted(@NonNull @NotNull List<String> granted) {
        HomeActivity.speakAndCallback(owner.activity, owner.text, owner.cityName, owner.callback);
    }

    @Override
    public void onDenied(@NonNull @NotNull List<String> deniedForever, @NonNull @NotNull List<String> denied) {
        // Which permissions were denied, or denied forever, makes no difference to the outcome,
        // and both lists are ignored.
        HomeActivity.speakAndCallback(owner.activity, owner.text, owner.cityName, owner.callback);
    }
}
