/*
 * Provides a live wallpaper whose engine draws one still image when its surface is created. If
 * this service is the active live wallpaper, it draws the current system wallpaper,
 * centre-cropped; otherwise it draws a bundled tips image stretched to fill. The system wallpaper
 * bitmap is cached in a field shared by the service and its engines, and is loaded only when that
 * field is empty or the bitmap is recycled. Static helpers check whether this service is the
 * active live wallpaper and open the system live-wallpaper picker with this service preselected,
 * using WallpaperGuideActivity's request code so the calling activity receives the result.
 */
package com.lorbevio.brise.wallpapers;

import app.res.ResourceIds;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.lorbevio.brise.activitys.WallpaperGuideActivity;
import com.elvedex.common.ScreenUtils;
import com.elvedex.common.base.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoWallpaperService extends WallpaperService {

    static Logger logger = LoggerFactory.getLogger("VideoWallpaperService");

    Bitmap cachedWallpaper;

    /**
     * Scales the whole system wallpaper into the full canvas without keeping its aspect ratio. If
     * the surface cannot be locked, nothing is drawn.
     */
    private final void drawStretched(SurfaceHolder holder) {
        Context context = AppContext.getContext();
        Bitmap bitmap = loadDefaultWallpaper(context);
        if (bitmap == null || bitmap.isRecycled()) return;
        // 拉伸填充，不裁剪
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Example: a 1000x2000 bitmap on a 1080x1920 canvas gives ratios 0.926 and 1.042. The top and
     * bottom are cropped by (2000 - 0.926*1920)/2 = 111, so src is (0,111,1000,1889), matching the
     * canvas aspect. Without a bitmap nothing is drawn.
     */
    private final void drawCenterCrop(SurfaceHolder holder) {
        // 居中裁剪
        Canvas canvas;
        try {
            Context context = AppContext.getContext();
            Bitmap bitmap = loadDefaultWallpaper(context);
            if (bitmap == null || bitmap.isRecycled()) return;
            canvas = holder.lockCanvas();

            // When no canvas was locked, the screen width and height are used instead, so the
            // rectangles can still be computed.
            Integer canvasWidth = canvas != null ? canvas.getWidth() : null;
            int width = canvasWidth == null ? ScreenUtils.getScreenWidth(AppContext.getContext()) : canvasWidth;

            Integer canvasHeight = canvas != null ? canvas.getHeight() : null;
            int height = canvasHeight == null ? ScreenUtils.getScreenHeight(AppContext.getContext()) : canvasHeight;

            double bmpWidth = bitmap.getWidth();
            double bmpHeight = bitmap.getHeight();
            double renderWidth = width;
            Rect srcRect = null;
            Rect dstRect = null;
            // Comparing the bitmap-to-canvas ratios picks which axis to crop. A smaller width
            // ratio means the bitmap is relatively taller than the canvas, so its top and bottom
            // are cut.
            if (bmpWidth / renderWidth < bmpHeight / height) {
                //上下裁剪
                int topOffset = (int) (bmpHeight - (bmpWidth / renderWidth) * height) / 2;
                srcRect = new Rect(0, topOffset, (int) bmpWidth, (int) (bmpHeight - topOffset));
            } else {
                //左右 裁剪
                int leftOffset = (int) (bmpWidth - (bmpHeight / height) * renderWidth) / 2;
                // Example: a 2000x1000 bitmap on a 1080x1920 canvas gives ratios 1.852 and 0.521.
                // The cast applies before the division, so leftOffset = (int)(2000 - 562.5) / 2 =
                // 718 and src is (718,0,1282,1000).
                srcRect = new Rect(leftOffset, 0, (int) (bmpWidth - leftOffset), (int) bmpHeight);
            }
            // The destination is the whole render area, so the cropped region is scaled to fill it
            // without distortion.
            dstRect = new Rect(0, 0, width, height);

            if (canvas != null) canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the bundled tips image on every call, without caching it, and stretches it over the
     * canvas the same way drawStretched does.
     */
    private final void drawTipsBitmap(SurfaceHolder holder) {
        Context context = AppContext.getContext();
        Bitmap bitmap = loadTipsBitmap(context);

        if (bitmap == null || bitmap.isRecycled()) return;
        // 拉伸填充，不裁剪
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    // 加载系统当前壁纸并缓存
    private Bitmap loadDefaultWallpaper(Context context) {
        try {
            // A wallpaper drawable that is not a BitmapDrawable throws ClassCastException on the
            // cast below. That exception is caught and logged and leaves the cache as it was, so
            // callers get the previous value or null and must check it.
            if (cachedWallpaper == null || cachedWallpaper.isRecycled()) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                cachedWallpaper = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            }
        } catch (Exception e) {
            logger.info("获取默认壁纸出错:{}", e);
            e.printStackTrace();
        }
        return cachedWallpaper;
    }

    private Bitmap loadTipsBitmap(Context context) {
        return BitmapFactory.decodeResource(
                context.getResources(),
                ResourceIds.Drawable.tips3);
    }


    public class VideoEngine extends WallpaperService.Engine {


        public VideoEngine() {
            super();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Throwable is caught so that a failure while loading or drawing does not propagate
            // out of the surface callback.
            try {
                if (cachedWallpaper == null) loadDefaultWallpaper(AppContext.getContext());
                // Which image is drawn depends on whether the system currently reports this
                // service as the live wallpaper.
                if (isLiveWallpaperActive(AppContext.getContext())) {
                    // 绘制系统壁纸
                    drawCenterCrop(holder);
                } else {
                    // 本服务不是当前动态壁纸
                    drawTipsBitmap(holder);
                }
            } catch (Throwable  e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLiveWallpaperActive(Context context) {
        WallpaperInfo liveWallPaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Compares the active live wallpaper's component with this service. It returns false while
        // a static wallpaper is set, because getWallpaperInfo then returns null.
        return liveWallPaperInfo != null && liveWallPaperInfo.getComponent().equals(new ComponentName(context, VideoWallpaperService.class));
    }

    /**
     * Unlike openWallpaperChooser, this method does not catch exceptions, so one from
     * startActivityForResult, such as no activity handling the action, reaches the caller.
     */
    public static void setVideoWallpaper(Activity activity) {
        logger.info("setVideoWallpaper, isWallPaperServiceRunning {}", isLiveWallpaperActive(activity));
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaperService.class));
        activity.startActivityForResult(intent, WallpaperGuideActivity.REQUEST_CODE);
    }

    /**
     * 打开动态壁纸设置页
     */
    public static void openWallpaperChooser(Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaperService.class));
            activity.startActivityForResult(intent, WallpaperGuideActivity.REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Engine onCreateEngine() {
        // Each engine draws once, when its surface is created, and reads and fills the service's
        // shared cached bitmap.
        return new VideoEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
