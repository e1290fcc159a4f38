/*
 * Base activity for MVVM screens: initView hands click wiring to onViewClick, showLoading and
 * dismissLoading share one loading popup, and subclasses that opt in through isOpenEventBus join
 * the default EventBus in onCreate and leave it in onDestroy.
 */
package com.fenbevel.plantmaster.base

import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {
    private lateinit var dialog : LoadingPopupView

    override fun initView(savedInstanceState: Bundle?) {
        onViewClick()
    }

    override fun createObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isOpenEventBus is asked again in onDestroy, so it must give the same answer both times.
        if (isOpenEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun showLoading(message: String) {
        // Each call builds a new popup and replaces the reference, so an earlier popup is
        // dismissed first.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        dialog = XPopup.Builder(this).asLoading(message)
        dialog.show()
    }

    override fun dismissLoading() {
        // Throws if showLoading never ran, since dialog is still uninitialized.
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registration also happened in onCreate.
        if (isOpenEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    abstract override fun layoutId(): Int

    open fun onViewClick() {}

    open fun isOpenEventBus() = false
}
