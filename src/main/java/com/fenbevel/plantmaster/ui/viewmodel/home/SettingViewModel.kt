/*
 * Settings-screen view model whose three calls each go through the base class's request helper,
 * passing true and a loading text, and toast the error message on failure. Only the check calls
 * feed the UI, through the two LiveData fields.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.ConfigsInfoBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class SettingViewModel : BaseViewModel() {

    /**
     * Set from the bind-check response; observers receive it asynchronously via postValue.
     */
    var isNeedBind = MutableLiveData<Int>()
    var versionInfo = MutableLiveData<ConfigsInfoBean>()

    //判断用户是否绑定家长
    fun isBindParent() {
        request(
            { NetworkApi.apiService.isBindParent() },
            {
                //记录是否需要绑定
                isNeedBind.postValue(it.isNeedBind)
            },
            {
                //倘若失败，提示
                appContext.showToast(it.errorMsg)
            }, true, "请求中..."
        )
    }

    /**
     * Success only toasts, so isNeedBind stays stale until isBindParent runs again.
     */
    fun bindParent(memberId: String) {
        request(
            { NetworkApi.apiService.bindParent(memberId) },
            {
                //倘若成功，提示
                appContext.showToast("绑定成功")
            },
            {
                //倘若失败，提示
                appContext.showToast(it.errorMsg)
            }, true, "请求中..."
        )
    }

    fun checkUpdate() {
        request(
            { NetworkApi.apiService.queryConfigs() },
            {
                // A null app_version leaves versionInfo unchanged and shows no toast.
                it.app_version?.let { it ->
                    versionInfo.postValue(it)
                }
            },
            {
                //倘若失败，提示
                appContext.showToast(it.errorMsg)
            }, true, "加载中..."
        )
    }
}
