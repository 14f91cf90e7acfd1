/*
 * Provides a base activity that registers itself in ActivityStack, passes intent extras to
 * subclasses and sets the layout. It then runs immersion setup, view setup and data setup in that
 * order, and posts onDelayedInit to run after onCreate returns. A main-thread Handler holding the
 * activity through a SoftReference carries every posted runnable and message and routes messages
 * to onHandleMessage. Unless CommonConfig says to follow the system, getResources resets any font
 * scale other than 1. onDestroy unregisters the activity and clears pending handler work.
 */
package com.qt.common.app

import activity.ActivityStack
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.qt.common.utils.AutoDisposeHelper
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import config.CommonConfig
import java.lang.ref.SoftReference
import release.ActivityReleaser

abstract class KiiBaseActivity : AppCompatActivity() {
    // 持有 Activity 软引用的主线程 Handler
    private class ActivityHandler(baseActivity: KiiBaseActivity) : Handler(Looper.getMainLooper()) {
        /**
         * A soft reference means queued messages do not keep the activity strongly reachable;
         * messages that arrive after it is collected are dropped.
         */
        private val activityRef: SoftReference<KiiBaseActivity> = SoftReference(baseActivity)

        override fun handleMessage(msg: Message) {
            activityRef.get()?.onHandleMessage(msg)
        }
    }
    private val handler = ActivityHandler(this)
    /**
     * Set in onCreate and used by getElapsedTime; for example, a startTime of 1000 and a current
     * time of 1500 give 500 ms.
     */
    private var startTime = 0L

    // 生命周期方法
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    /**
     * 分发bundle 这里可以获取启动本Activity传递过来的bundle
     * */
    protected open fun onExtrasReceived(extras: Bundle?) {}

    protected open fun onInitData() {}

    protected open fun onDelayedInit() {}

    /**
     * 清理数据
     */
    protected open fun onClearData() {}

    /**
     * 资源释放
     * */
    protected open fun onRelease() {}

    /**
     * 初始化沉浸式状态栏
     * 子类可以重写此方法
     */
    protected open fun initImmersionBar() {
        // Skipped when getImmersionView returns null; any failure in the ImmersionBar call chain
        // is swallowed.
        getImmersionView()?.let {
            try {
                ImmersionBar.with(this)
                    .t1(false)
                    .B2(useFitsSystemWindows())
                    .b1(false)
                    .F2(it)
                    .O0()
            } catch (e: Throwable) {
                if (CommonConfig.isDebug()) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 返回用于沉浸式状态栏的 view，为 null 时不初始化沉浸式状态栏
     * */
    protected open fun getImmersionView(): View? = null

    /**
     * 是否 fullScreen / fitsSystemWindows，默认 false
     * */
    protected open fun useFitsSystemWindows(): Boolean {
        return false
    }

    // 基础生命周期实现
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()

        ActivityStack.add(this)
        // 接收参数并派发给子类
        onExtrasReceived(intent?.extras)

        // 设置布局
        setContentView(getLayoutId())
        // Reads resources right after setContentView so the font-scale reset is applied before the
        // remaining initialization runs.
        prepareResources()

        initImmersionBar()
        initViews()
        onInitData()
        // Posting with a delay of 0 queues onDelayedInit on the main looper, so it runs only after
        // onCreate and the current message finish.
        postRunnable({ onDelayedInit() }, 0)
    }

    fun postRunnable(
        runnable: Runnable?,
        delayTime: Long = 0
    ) {
        if (runnable == null) return
        // Zero or negative delays post without delay; a null runnable is ignored.
        if (delayTime > 0) handler.postDelayed(runnable, delayTime)
        else handler.post(runnable)
    }

    protected fun <T> createAutoDisposeScope(): AutoDisposeConverter<T> = AutoDisposeHelper.autoDispose(this)

    protected fun lifecycleProvider(): AndroidLifecycleScopeProvider {
        return AndroidLifecycleScopeProvider.from(this)
    }

    protected fun getElapsedTime(): Long = System.currentTimeMillis() - startTime

    // 自定义Handler方法
    fun removeCallback(runnable: Runnable?) {
        if (runnable == null) return
        handler.removeCallbacks(runnable)
    }

    fun removeAllCallbacks() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun sendMessage(
        what: Int,
        delayTime: Long = 0,
        data: Bundle? = null
    ) {
        val message = Message.obtain()
        message.what = what
        message.data = data
        if (delayTime > 0) handler.sendMessageDelayed(message, delayTime)
        else handler.sendMessage(message)
    }

    fun removeMessages(what: Int) {
        handler.removeMessages(what)
    }

    protected open fun onHandleMessage(msg: Message?) {
        // 子类处理Handler消息
    }

    // 资源加载，固定字体缩放
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources here applies the font-scale reset before the framework handles the new
        // configuration.
        if (!CommonConfig.isFontScaleFollowSystem() && newConfig.fontScale != 1f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources? {
        if (CommonConfig.isFontScaleFollowSystem()) {
            return super.getResources()
        }
        val resources: Resources? = super.getResources()
        resources?.apply {
            val configuration: Configuration? = this.configuration
            // For example, a system font scale of 1.3 triggers a reset to a default Configuration
            // with a font scale of 1.0, while a scale already at 1.0 leaves the resources
            // untouched.
            if (configuration == null || configuration.fontScale != 1.0f) {
                val newConfig: Configuration = Configuration().apply {
                    setToDefaults()
                }
                this.updateConfiguration(newConfig, this.getDisplayMetrics())
            }
        }
        return resources
    }

    private fun prepareResources() {
        // 调用 getResources 以重置字体缩放
        resources
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleanup runs after super.onDestroy. Pending handler work is removed before onRelease, so
        // no posted runnable or message reaches the activity after it frees its resources.
        ActivityReleaser.release(this)
        onClearData()
        ActivityStack.remove(this)
        removeAllCallbacks()
        onRelease()
    }
}
