package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for hjq ToastUtils (com.github.getActivity:ToastUtils, JitPack only; not on Maven Central):
 * plain android.widget.Toast with the set gravity. Called members only.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void show(CharSequence text) {
        if (sApplication == null || text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
            if (sGravity != -1) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            toast.show();
        });
    }
}
