/*
 * Re-applies the current system wallpaper on a background thread. After a 100 ms pause it reads
 * the wallpaper bitmap, clears the wallpaper and passes the bitmap to WallpaperSetter. It posts
 * true on done whether or not those steps succeeded.
 */
package com.lorbevio.brise.model;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.lorbevio.brise.wallpapers.WallpaperSetter;
import com.elvedex.common.base.BaseRepository;

public class WallpaperResetModel extends BaseRepository {

    public MutableLiveData<Boolean> done = new MutableLiveData<>();

    public void resetWallpaper(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

                    // The cast requires a BitmapDrawable; any other drawable type, or any failure
                    // in the steps below, goes to the catch and leaves the wallpaper as it was at
                    // that point.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) wallpaperManager.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();


                    // On API 24 and later, FLAG_SYSTEM clears only the home-screen wallpaper; on
                    // older versions every wallpaper is cleared.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.clear(WallpaperManager.FLAG_SYSTEM);
                    } else {
                        wallpaperManager.clear();
                    }
                    WallpaperSetter.setWallpaper(context, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    done.postValue(true);
                }
            }
        }.start();
    }
}
