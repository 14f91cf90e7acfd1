/*
 * Shows an install-guide dialog that downloads a file as soon as its view is created and then
 * hands it to the APK installer. The caller must set the URL through setDownloadUrl before the
 * view is built, because onViewCreated binds the progress widgets and immediately calls
 * startDownload, which reads that field once. Download callbacks drive the three show methods,
 * which update the bar and labels only while isAlive() reports true. Success and error both end by
 * dismissing the dialog.
 */
package com.elvedex.qt.home.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elvedex.qt.qtcommon.assitant.OnSingleClickListener
import com.qt.common.app.BaseDialog
import com.qt.common.http.HttpDownloader
import com.qt.common.http.download.DownloadListener
import com.qt.common.http.download.DownloadTask
import com.qt.common.utils.AppInstallUtils
import com.qt.common.utils.DisplayUtils
import com.qt.common.utils.FilePathUtils
import com.qt.common.utils.ToastUtils
import customized.R
import java.io.File

class CalendarGuideDialog : BaseDialog() {

    /**
     * The widget references stay null until onViewCreated binds them, which is why the show
     * methods use safe calls.
     */
    private var progressBar: ProgressBar? = null
    private var statusView: TextView? = null
    private var progressView: TextView? = null
    private var downloadUrl: String? = null

    override fun getLayoutId() = R.layout.calendar_guide_install_dialog

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<View>(R.id.calendar_guide_dialog_close_view)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    this@CalendarGuideDialog.dismissDialog()
                }
            })
        progressBar = view.findViewById(R.id.calendar_guide_dialog_progress_bar)
        statusView = view.findViewById(R.id.calendar_guide_dialog_status_view)
        progressView = view.findViewById(R.id.calendar_guide_dialog_progress_view)
        startDownload()
    }

    @SuppressLint("SetTextI18n")
    private fun showProgress(progress: Int){
        if(this.isAlive()){
            progressBar?.progress = progress
            progressView?.text = "$progress%"
            statusView?.text = "下载中..."
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showComplete(){
        if(this.isAlive()) {
            progressBar?.progress = 100
            progressView?.text = "100%"
            statusView?.text = "下载完成"
        }
    }

    private fun showError(){
        if(this.isAlive()) {
            statusView?.text = "下载出错"
        }
    }

    private fun startDownload(){
        var targetUrl = downloadUrl
        // A null or empty URL shows an error toast and leaves the dialog open with no download
        // started.
        if(targetUrl.isNullOrEmpty()){
            ToastUtils.showToast("下载出错，请稍后重试！")
            return
        }
        val downloadFile = FilePathUtils.getDownloadPath(targetUrl)
        HttpDownloader.download(DownloadTask(downloadUrl = targetUrl, saveFile = downloadFile, downloadListener = object : DownloadListener{
            override fun onProgress(finished: Long, total: Long) {
                // Progress is computed in Long before narrowing, so 512 of 1024 bytes gives 50.
                // Integer division truncates, so 1023 of 1024 gives 99 rather than 100.
                val currentProgress = finished * 100 / total
                showProgress(currentProgress.toInt())
            }

            override fun onSuccess(downloadFile: File) {
                showComplete()
                // The install is requested with the dialog's context before the dialog is
                // dismissed.
                AppInstallUtils.installApk(context, downloadFile)
                dismissDialog()
            }

            override fun onError(message: String?) {
                showError()
                ToastUtils.showToast("下载出错，请稍后重试！")
                dismissDialog()
            }

        }))
    }

    override fun getDialogWidth(): Int {
        return DisplayUtils.dp2px(251.0f).toInt()
    }

    fun setDownloadUrl(downloadUrl: String?){
        this.downloadUrl = downloadUrl
    }
}
