/*
 * Base fragment that inflates its layout once and reuses it when the view is recreated. It runs
 * initViews only for a freshly inflated root. It fires the lazy-load callbacks once the fragment
 * is both visible to the user and initialized. onFirstVisible and onVisible are posted through a
 * main-thread Handler from both onViewCreated and setUserVisibleHint, because either of these can
 * happen first. The same Handler serves postRunnable and sendMessage and passes messages to
 * onHandleMessage. All pending work is cleared in onDestroy.
 */
package com.qt.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.qt.common.utils.AutoDisposeUtils
import com.qt.common.utils.ViewUtils
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import lifecycle.AppLifecycleHelper
import pageevent.PageEventHelper
import java.lang.ref.SoftReference

abstract class BaseFragment : Fragment() {
    /**
     * The root survives onDestroyView, so a recreated view reuses the same inflated hierarchy and
     * its state.
     */
    private var mFragmentRootView: View? = null
    /**
     * This is reset to false only when a new root is inflated, so initViews runs once per inflated
     * root.
     */
    private var mRootViewInitialized = false
    /**
     * This is set when onFirstVisible is posted and never reset, so onFirstVisible fires at most
     * once per fragment instance.
     */
    private var mLazyDataPerformed = false
    private val mHandler: Handler = FragmentHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = mFragmentRootView
        if (rootView == null) {
            mFragmentRootView =
                inflater.inflate(layoutId, container, false)
            mRootViewInitialized = false
        } else {
            // A reused root may still be attached to its previous container and must be detached
            // before it is returned and added again.
            ViewUtils.removeFromParent(rootView)
        }
        // This runs on every onCreateView, unlike initViews.
        setupViews()
        return mFragmentRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears posted runnables and messages so that none of them reach the fragment after it is
        // destroyed.
        removeAllMessages()
        releaseResources()
    }

    protected open fun releaseResources() {}

    override fun onDestroyView() {
        super.onDestroyView()
        PageEventHelper.onDestroyView(this)
        onViewDestroyed()
    }

    /**
     * View 销毁时回调
     */
    protected open fun onViewDestroyed() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        if (!mRootViewInitialized) { //防止每次重新走 initView
            mRootViewInitialized = true
            initViews(view)
        }
        // If the fragment became visible before its view existed, setUserVisibleHint found it
        // uninitialized; this call delivers the callbacks that are still pending.
        dispatchLazyLoad() //解决第一次 调用不到可见用的问题
    }

    /**
     * 覆盖了原来的方法
     *
     * @param isVisibleToUser 对用户是否可见
     */
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchLazyLoad()
    }

    fun postRunnable(runnable: Runnable?, delayTime: Long = 0L) {
        runnable?.let {
            // A delay of zero or less posts immediately, and a null runnable is ignored.
            if (delayTime > 0) {
                mHandler.postDelayed(it, delayTime)
            } else {
                mHandler.post(it)
            }
        }
    }

    fun removeAllMessages() {
        mHandler.removeCallbacksAndMessages(null)
    }

    fun removeRunnable(runnable: Runnable?) {
        runnable?.let {
            mHandler.removeCallbacks(it)
        }
    }

    fun removeMessages(what: Int) {
        mHandler.removeMessages(what)
    }

    fun sendMessage(what: Int, delayTime: Long = 0L, bundle: Bundle? = null) {
        val message = Message.obtain()
        message.what = what
        // A null bundle leaves the message without data.
        message.data = bundle
        if (delayTime > 0) {
            mHandler.sendMessageDelayed(message, delayTime)
        } else {
            mHandler.sendMessage(message)
        }
    }

    protected open val isImmersionEnabled: Boolean
        /**
         * 是否启用沉浸式状态栏
         */
        get() = false

    /**
     * 子类可重写，自行设置titleView
     */
    protected open val titleBarView: View?
        get() = null

    protected fun <T> autoDisposeScope(): AutoDisposeConverter<T> {
        return AutoDisposeUtils.bindLifecycle(this)
    }

    /**
     * Passing false makes initViews run again on the next onViewCreated.
     */
    protected fun setRootViewInitialized(rootViewInitialized: Boolean) {
        mRootViewInitialized = rootViewInitialized
    }

    protected fun getRootViewInitialized(): Boolean {
        return mRootViewInitialized
    }

    /**
     * @param bundle Fragment 的 arguments
     */
    protected open fun parseArguments(bundle: Bundle?) {}

    /**
     * 每次 onCreateView 时调用
     */
    protected open fun setupViews() {}

    /**
     * 初始化 View
     *
     * @param rootView 被初始化View的root
     */
    protected abstract fun initViews(rootView: View)

    protected open fun onHandleMessage(msg: Message?) {}

    /**
     * 当第一次可见的时候
     */
    protected open fun onFirstVisible() {}

    /**
     * 当可见的时候
     */
    protected open fun onVisible() {}

    /**
     * @return 返回 layoutID
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Each access calls from(this), which binds the provider to this fragment's lifecycle.
     */
    protected val lifecycleProvider: AndroidLifecycleScopeProvider
        get() = AndroidLifecycleScopeProvider.from(this)

    private fun dispatchLazyLoad() {
        // Example: on the first call where the fragment is visible and initialized, both checks
        // pass, so onFirstVisible and then onVisible are posted; later calls post only onVisible.
        // Posting defers both until the current lifecycle callback has returned.
        if (!mLazyDataPerformed && userVisibleHint && mRootViewInitialized) {
            mLazyDataPerformed = true
            postRunnable(Runnable { onFirstVisible() })
        }
        if (userVisibleHint && mRootViewInitialized) {
            postRunnable(Runnable { onVisible() })
        }
    }

    private fun initImmersionBar() {
        val titleBar: View? = titleBarView
        titleBar?.let {
            runCatching {
                // Applies the ImmersionBar settings to the title bar, passing isImmersionEnabled.
                // It is skipped when titleBarView is null, and exceptions are printed only in
                // debug mode.
                ImmersionBar.with(this).J1(false)
                    .U2(isImmersionEnabled)
                    .r1(false).Y2(it).b1()
            }.onFailure { throwable ->
                if (AppLifecycleHelper.isDebug()) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    /**
     * 静态内部类，以软引用持有 Fragment
     */
    private class FragmentHandler constructor(fragment: BaseFragment) :
        Handler(Looper.getMainLooper()) {
        /**
         * A soft reference keeps queued messages from strongly holding the fragment; once the
         * reference is cleared, incoming messages are dropped.
         */
        private val mFragmentRef: SoftReference<BaseFragment?>

        init {
            mFragmentRef = SoftReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            val fragment: BaseFragment? = mFragmentRef.get()
            fragment?.onHandleMessage(msg)
        }
    }

    companion object {
        const val FRAG_SHOW_BACK: String = "params_frag_show_back"
    }
}
