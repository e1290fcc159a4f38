// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): the application base class and the global appContext.
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application

open class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
