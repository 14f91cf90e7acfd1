/*
 * Sets a bitmap as the device's static wallpaper through WallpaperManager, and does nothing when
 * the manager or the bitmap is null or the bitmap is recycled.
 */
package com.lorbevio.brise.wallpapers;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

public class WallpaperSetter {
    /**
     * 将指定的位图设置为设备的壁纸。
     *
     * @param context      应用上下文
     * @param wallpaperBmp 要设置为壁纸的位图（Bitmap）
     */
    public static void setWallpaper(Context context, Bitmap wallpaperBmp) {
        try {
            // 获取壁纸管理器
            WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
            if (wallpaperManager != null && wallpaperBmp != null && !wallpaperBmp.isRecycled()) {
                wallpaperManager.setBitmap(wallpaperBmp);
            }
        } catch (IOException e) {
            // An IOException from setBitmap is only printed and not passed back, so the caller
            // cannot tell whether the wallpaper changed.
            e.printStackTrace();
        }
    }

}
