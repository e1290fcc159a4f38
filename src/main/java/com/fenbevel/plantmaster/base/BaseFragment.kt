/*
 * Fragment counterpart of the base activity: initView hands click wiring to onViewClick,
 * showLoading and dismissLoading share one loading popup built on the host activity, and fragments
 * that opt in through isOpenEventBus join the default EventBus once their view exists and leave it
 * in onDestroy.
 */
package com.fenbevel.plantmaster.base

import android.os.Bundle
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VM : BaseViewModel> : BaseVmFragment<VM>() {
    private lateinit var dialog: LoadingPopupView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isOpenEventBus is asked again in onDestroy, so it must give the same answer both times.
        if (isOpenEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        onViewClick()
    }

    override fun createObserver() {
    }

    /**
     * Left empty so subclasses override only if they need deferred loading.
     */
    override fun lazyLoadData() {
    }

    override fun showLoading(message: String) {
        // Each call builds a new popup and replaces the reference, so an earlier popup is
        // dismissed first.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        // The popup is built on the host activity, mActivity.
        dialog = XPopup.Builder(mActivity).asLoading(message)
        dialog.show()
    }

    override fun dismissLoading() {
        // Throws if showLoading never ran, since dialog is still uninitialized.
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isOpenEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    abstract override fun layoutId(): Int

    open fun isOpenEventBus() = false

    open fun onViewClick() {}
}
