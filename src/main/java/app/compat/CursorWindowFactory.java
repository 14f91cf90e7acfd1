/*
 * Creates CursorWindow objects through whichever constructor the running Android version offers,
 * so callers need not branch on the API level themselves.
 */
package app.compat;

import android.database.CursorWindow;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通过工厂方法处理 CursorWindow
 */
public final class CursorWindowFactory {

    private CursorWindowFactory() { }

    @NonNull
    /**
     * 工厂模式返回一个新的CursorWindow对象
     */
    public static CursorWindow createCursorWindow(@Nullable String name, long windowSizeBytes) {
        // On API 27, for example, the second branch runs and windowSizeBytes has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new CursorWindow(name, windowSizeBytes);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return new CursorWindow(name);
        } else {
            return new CursorWindow(false);
        }
    }
}
