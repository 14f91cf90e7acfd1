/*
 * Downloads an update APK over OkHttp into the app's files directory and then starts installing
 * it. download first checks for an APK already on disk, then for a transfer already running.
 * Otherwise it enqueues a request whose callback streams the body into a .tmp file and renames it
 * into place. Progress reaches listeners as DownloadProgressEvent, and success always ends with a
 * posted 100. The downloading flag is shared between the UI thread and OkHttp's callback thread,
 * and each failure path clears it. lastResponse lets startDownload repeat the last request.
 */
package com.elvedex.update.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import events.DownloadProgressEvent;
import model.UpdateResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tasks.DownloadTask;
import tasks.ParamsTask;

/**
 * Downloads the APK of an update into files/update/&lt;versionCode&gt;.apk, posting
 * DownloadProgressEvent as it goes, then installs it through CommonUtils. One download at a time.
 */
public class DownloadTaskImpl implements DownloadTask {

    /**
     * Fields marked transient are not kept in a serialized copy; readResolve swaps any such copy
     * for the singleton.
     */
    private static final long serialVersionUID = 1L;
    static Logger logger = LoggerFactory.getLogger("DownloadTaskImpl");
    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile DownloadTaskImpl instance;
    /**
     * One client shared by this class and its subclass NoobDownloadStep, so their requests share
     * OkHttp's connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private transient ParamsTask paramsTask;
    /**
     * volatile because OkHttp's callback thread clears it while the caller's thread reads it.
     */
    private transient volatile boolean downloading;
    /**
     * Set on every download call, even one that only installs, so startDownload can repeat it.
     */
    private transient UpdateResponse lastResponse;

    /**
     * protected, so NoobDownloadStep can subclass it while keeping its own singleton field.
     */
    protected DownloadTaskImpl() {
    }

    public static DownloadTaskImpl getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskImpl.class) {
                if (instance == null) {
                    instance = new DownloadTaskImpl();
                }
            }
        }
        return instance;
    }

    /**
     * A copy restored from a dialog's saved arguments is the singleton again.
     */
    protected Object readResolve() {
        return getInstance();
    }

    /**
     * Where the APK of a version is written; CommonUtils.hasDownloadedApk/installDownloadedApk
     * look for it there.
     */
    public static File getApkFile(Context context, String version) {
        // Example: version "120" maps to <filesDir>/update/120.apk.
        return new File(new File(context.getFilesDir(), "update"), version + ".apk");
    }

    @Override
    public void setParamsTask(ParamsTask paramsTask) {
        this.paramsTask = paramsTask;
    }

    @Override
    public boolean isDownloaded(UpdateResponse response, BaseActivity activity) {
        return CommonUtils.hasDownloadedApk(activity, response.getVersionCode());
    }

    @Override
    public boolean isDownloading() {
        return downloading;
    }

    @Override
    public void download(UpdateResponse response, BaseActivity activity) {
        lastResponse = response;
        final Context context = activity.getApplicationContext();
        final String version = response.getVersionCode();
        // An APK already on disk skips the network: progress jumps to 100 and installing starts at
        // once.
        if (isDownloaded(response, activity)) {
            EventBus.getDefault().post(new DownloadProgressEvent(100));
            CommonUtils.installDownloadedApk(context, version);
            return;
        }
        // Checked after the on-disk check, so a finished file still installs while a second
        // transfer request is dropped.
        if (downloading) {
            logger.info("download already running");
            return;
        }
        downloading = true;
        final File target = getApkFile(context, version);
        logger.info("download {} to {}", response.getDownloadUrl(), target);
        Request request = new Request.Builder().url(response.getDownloadUrl()).build();
        // OkHttp runs these callbacks on its own worker thread, hence the main-looper posts for
        // the install and the toast.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed(context, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The finally block closes the response whether save completes or throws,
                    // releasing the connection.
                    save(response, target);
                } catch (IOException e) {
                    onDownloadFailed(context, e);
                    return;
                } finally {
                    response.close();
                }
                // Cleared only after save has renamed the file into place, so isDownloading stays
                // true for the whole write.
                downloading = false;
                EventBus.getDefault().post(new DownloadProgressEvent(100));
                // Install is posted to the main thread because this callback runs off it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.installDownloadedApk(context, version);
                    }
                });
            }
        });
    }

    @Override
    public void startDownload(BaseActivity activity) {
        if (lastResponse != null) {
            download(lastResponse, activity);
        }
    }

    /**
     * Writes to a .tmp file first, so a broken download never counts as downloaded.
     */
    private void save(Response response, File target) throws IOException {
        ResponseBody body = response.body();
        // A non-2xx status or a missing body throws, so the caller's catch reports it as a failed
        // download.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
        }
        // contentLength is -1 when the length is unknown; then no percentage events are posted and
        // only the caller's final 100 arrives.
        long total = body.contentLength();
        File tmp = new File(target.getPath() + ".tmp");
        // Creates the update directory on first use.
        target.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Example: 3,000,000 of 12,000,000 bytes gives 25. Multiplying before dividing
                    // keeps whole percents, and long arithmetic avoids overflow on big files.
                    int progress = (int) (done * 100 / total);
                    // Only changed values are posted, and 100 is held back so it is posted only
                    // after the rename succeeds.
                    if (progress != last && progress < 100) {
                        last = progress;
                        EventBus.getDefault().post(new DownloadProgressEvent(progress));
                    }
                }
            }
        }
        // The rename comes after both streams close, so the .apk name only ever names a complete
        // file.
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot move " + tmp + " to " + target);
        }
    }

    private void onDownloadFailed(final Context context, IOException e) {
        logger.error("download failed", e);
        // Reset before the toast is posted, so a retry can start at once.
        downloading = false;
        // Posted to the main looper because the toast is a UI call and this runs on OkHttp's
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, "下载失败，请检查网络", Toast.LENGTH_SHORT);
            }
        });
    }
}
