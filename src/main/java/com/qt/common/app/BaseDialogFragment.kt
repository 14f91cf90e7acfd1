/*
 * Provides a base dialog fragment that applies a transparent, untitled style in onCreate. It then
 * sizes, positions, dims and optionally animates the dialog window just before inflating the
 * subclass layout in onCreateView. Subclasses supply layoutId and onInitView, and may override the
 * window settings and onSetup. Lifecycle, show and dismiss calls swallow any Throwable and print
 * it only in debug builds.
 */
package com.qt.common.app

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.qt.common.utils.ScreenUtils
import commonqt.R
import config.CommonConfig

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Read once by setCanceledOnTouchOutside when the window is set up, but read on every key
     * event by the back-key listener. Changing it after the view exists therefore only changes the
     * back-key behaviour.
     */
    private var cancelOutside = true
    /**
     * Defaults to the screen width minus 60 dp. For example, on a 1080 px screen where 60 dp
     * converts to 180 px, the dialog is 900 px wide.
     */
    protected open val dialogWidth: Int
        get() = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f).toInt()

    protected open val gravity = Gravity.CENTER_VERTICAL

    protected abstract val layoutId: Int

    /**
     * -1 means no custom window animation is applied.
     */
    protected open val windowAnimations: Int
        get() = -1

    /**
     * 设置
     */
    protected open fun onSetup() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.common_transparent_dialog_style)
        onSetup()
    }

    protected abstract fun onInitView(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation so the title feature is requested before any content is added to
        // the dialog window.
        setupDialogWindow()
        val view = inflater.inflate(layoutId, container, false)
        onInitView(view, savedInstanceState)
        return view
    }

    private fun setupDialogWindow() {
        // With no dialog, for instance when the fragment is not shown as a dialog, window setup is
        // skipped entirely.
        val dialog = dialog ?: return
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(cancelOutside)
            dialog.window?.apply {
                setBackgroundDrawableResource(R.color.common_transparent)
                setDimAmount(0.5f)
                decorView.setPadding(0, 0, 0, 0)
                attributes.width = dialogWidth
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = gravity

                //设置对话框动画
                if (windowAnimations != -1) {
                    setWindowAnimations(windowAnimations)
                }
            }

            // 返回键也不可以关闭
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (!cancelOutside) {
                    // Consuming the back key by returning true keeps the dialog open; returning
                    // false leaves it to default handling, which cancels the dialog.
                    keyCode == KeyEvent.KEYCODE_BACK
                } else {
                    false
                }
            }
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // 0 is returned when super.show throws; otherwise the value from super.show is returned.
        var result = 0
        try {
            result = super.show(transaction, tag)
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }

    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }

    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Throwable) {
            if (CommonConfig.isDebug()) {
                e.printStackTrace()
            }
        }

    }

    val isActive: Boolean
        get() = isAdded && !isDetached && !isRemoving

    /**
     * Call this before the dialog view is created for the touch-outside setting to take effect;
     * the back key always follows the latest value.
     */
    fun setCancelOutside(cancel: Boolean) {
        cancelOutside = cancel
    }
}
