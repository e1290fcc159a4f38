/*
 * Per-process setup: before the base context is attached the web view gets a data directory
 * suffix, and onCreate publishes the app as a static instance, enables library logging and
 * initializes MMKV.
 */
package com.fenbevel.plantmaster.base

import android.app.Application
import android.content.Context
import android.os.Build
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebView
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.ext.util.jetpackMvvmLog

class App : BaseApp() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Application.getProcessName exists only from API 28, so older devices skip the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(Application.getProcessName())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        /**
         * Reading this before onCreate runs throws, because the lateinit field is still unset.
         */
        lateinit var instance: App
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        jetpackMvvmLog = true
        MMKV.initialize(this)
    }
}
