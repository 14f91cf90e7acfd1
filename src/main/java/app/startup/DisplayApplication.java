/*
 * Application that, during onCreate, copies the screen's density, dpi and pixel size into static
 * ScreenMetrics fields and derives dp sizes through ScreenMetrics.toDp, so other code can read
 * them once startup has run.
 */
package app.startup;

import android.app.Application;
import android.util.DisplayMetrics;

public class DisplayApplication extends Application {

    /**
     * 初始化ScreenMetrics
     */
    private void initScreenMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenMetrics.density = metrics.density;
        ScreenMetrics.densityDpi = metrics.densityDpi;
        ScreenMetrics.widthPixels = metrics.widthPixels;
        ScreenMetrics.heightPixels = metrics.heightPixels;
        ScreenMetrics.widthDp = ScreenMetrics.toDp(getApplicationContext(), metrics.widthPixels);
        ScreenMetrics.heightDp = ScreenMetrics.toDp(getApplicationContext(), metrics.heightPixels);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initScreenMetrics();
    }
}
