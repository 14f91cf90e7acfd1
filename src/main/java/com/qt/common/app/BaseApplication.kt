/*
 * Sets up the application separately for each process. onCreate hands the application to
 * AppLifecycleHelper and gives WebView its own data directory in secondary processes. In the main
 * process it then initializes the shared libraries before the subclass's initMainProcess runs; any
 * other process only calls initOtherProcess. Subclasses supply the debug flag, common analytics
 * parameters, the base URL and the font mode, which initSdks reads during startup. Memory
 * callbacks are forwarded to AppLifecycleHelper.
 */
package com.qt.common.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import com.qt.common.http.HttpConfig
import com.qt.common.http.servertime.ServerTimeSynchronizer
import com.qt.common.utils.AppUtils
import com.uber.autodispose.AutoDisposePlugins
import com.uber.autodispose.OutsideScopeException
import io.reactivex.plugins.RxJavaPlugins
import lifecycle.AppLifecycleHelper
import startup.ComponentInitializer
import logger.ErrorLogger
import app.sign.AnalyticsManager

/**
 * 为多进程做好隔离
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppLifecycleHelper.onCreate(this)
        // This runs before any WebView can be created here, because on Android P and later two
        // processes cannot share one WebView data directory.
        setWebViewDataDirectory(this)
        if (AppUtils.isMainProcess(this)) {
            // 初始化所有的需要的三方库
            initSdks()
            initMainProcess()
        } else {
            initOtherProcess()
        }
    }

    private fun setWebViewDataDirectory(context: Context?) {
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val processName = AppUtils.getProcessName(context)
                    val packageName = AppUtils.getPackageName(context)
                    // The main process is named after the package and keeps the default directory;
                    // a process named like the package plus ":remote" uses that full name as its
                    // suffix.
                    if (processName != null && processName.isNotEmpty() && processName != packageName) {
                        WebView.setDataDirectorySuffix(processName)
                    }
                } catch (throwable: Throwable) {
                    if (AppLifecycleHelper.isDebug()) {
                        throwable.printStackTrace()
                    }
                }
            }
        }
    }

    private fun initSdks() {
        // 日志框架
        val params = Bundle()
        params.putString(
            "args_logger_tag",
            LOGGER_TAG
        )
        params.putBoolean("args_debug_mode", isDebugMode)
        params.putBoolean(
            "args_font_auto_mode",
            isFontAutoMode()
        )
        // The logging setup reads its tag, debug flag and font mode from this bundle, so the
        // subclass overrides are queried here, during onCreate.
        AppLifecycleHelper.init(this, params)
        // 数据埋点
        AnalyticsManager.setCommonParams(commonParams)
        // 网络请求管理类
        HttpConfig.setBaseUrl(url)
        // 时间同步
        ServerTimeSynchronizer.sync()
        // RxJava / AutoDispose 全局错误兜底
        initRxErrorHandlers()
        // 组件初始化
        initStartupServices()
    }

    private fun initStartupServices() {
        ComponentInitializer.initialize()
    }

    private fun initRxErrorHandlers() {
        // Errors that RxJava cannot deliver are logged here instead of going to its default
        // handling, which would rethrow them and crash the app.
        RxJavaPlugins.setErrorHandler { throwable ->
            logRxError(throwable)
        }
        // Exceptions raised when a subscription is bound outside its lifecycle scope are logged
        // instead of thrown.
        AutoDisposePlugins.setOutsideScopeHandler { exception ->
            logAutoDisposeError(exception)
        }
    }

    private fun logRxError(t: Throwable) {
        ErrorLogger.error("RxJava uncaught exception", t)
    }

    private fun logAutoDisposeError(e: OutsideScopeException) {
        ErrorLogger.error("AutoDispose uncaught exception", e)
    }

    protected abstract val isDebugMode: Boolean

    /**
     * This defaults to false and is passed to the logging setup as args_font_auto_mode.
     */
    protected open fun isFontAutoMode(): Boolean {
        return false
    }

    /**
     * 初始化主进程
     */
    protected abstract fun initMainProcess()

    /**
     * 初始化其他进程
     */
    protected abstract fun initOtherProcess()

    /**
     * @return 获取公共参数,统一放在Application 处理
     */
    protected abstract val commonParams: Map<String, String>?

    /**
     * @return 获取接口地址
     */
    protected abstract val url: String

    override fun onLowMemory() {
        super.onLowMemory()
        // 内存不足时触发
        AppLifecycleHelper.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // 转发内存裁剪级别
        AppLifecycleHelper.onTrimMemory(level)
    }

    companion object {
        private const val LOGGER_TAG = "JB-CALENDAR"
    }
}
