/*
 * Decides the first-launch and version-change hooks from a version tag kept in SpStorage, then
 * stores the current tag on every onCreate, after the base initialization.
 */
package com.qt.common.app

import android.os.Bundle
import com.qt.common.storage.SpStorage
import com.qt.common.utils.AppInfo
import config.CommonConfig

abstract class KiiSplashActivity : KiiBaseActivity() {
    companion object {
        private const val SP_FLAG_APP_VERSION_KEY = "sp_flag_app_version_key"
    }

    private fun isFirstLaunch(): Boolean {
        val version = SpStorage.getString(SP_FLAG_APP_VERSION_KEY, null)
        return version.isNullOrEmpty()
    }

    private fun isVersionChanged(): Boolean {
        // A missing stored tag yields false, so on first launch only onFirstLaunch fires, never
        // onVersionChanged.
        return SpStorage.getString(SP_FLAG_APP_VERSION_KEY, null)?.let {
            it != getCurrentVersionTag()
        } ?: false
    }

    private fun saveCurrentVersion() {
        SpStorage.putString(SP_FLAG_APP_VERSION_KEY, getCurrentVersionTag())
    }

    private fun getCurrentVersionTag(): String {
        val context = CommonConfig.getContext()
        // The tag joins version name and code with a hyphen, so a change in either counts as a new
        // version.
        return "${AppInfo.getVersionName(context)}-${AppInfo.getVersionCode(context)}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFirstLaunch()) {
            onFirstLaunch()
        }
        if (isVersionChanged()) {
            onVersionChanged()
        }
        saveCurrentVersion()
    }

    protected open fun onFirstLaunch() {

    }

    protected open fun onVersionChanged() {

    }
}
