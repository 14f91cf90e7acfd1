/*
 * A chain step that fetches and installs an APK. download takes a response, and isDownloaded and
 * isDownloading let callers check the state before starting. startDownload repeats the last
 * response's download.
 */
package tasks;

import com.elvedex.common.base.BaseActivity;

import java.io.Serializable;

import model.UpdateResponse;

/**
 * Third step: downloads the APK of a response and installs it. Serializable because the update
 * dialogs carry it in their arguments.
 */
public interface DownloadTask extends Serializable {

    void setParamsTask(ParamsTask paramsTask);

    boolean isDownloaded(UpdateResponse response, BaseActivity activity);

    boolean isDownloading();

    void download(UpdateResponse response, BaseActivity activity);

    /**
     * Downloads again the response last given to download.
     */
    void startDownload(BaseActivity activity);
}
