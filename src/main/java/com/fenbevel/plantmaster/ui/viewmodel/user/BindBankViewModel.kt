/*
 * Gives a screen its bank-card operations. Each method sends one call through
 * NetworkApi.apiService inside request and posts the result to a LiveData field that the screen
 * observes. The list calls post the lists they get back, while add and delete post 0 to signal
 * success. On failure a toast shows the error message and no LiveData changes.
 */
package com.fenbevel.plantmaster.ui.viewmodel.user

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.AreaInfoBean
import com.fenbevel.plantmaster.bean.BankInfoBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class BindBankViewModel : BaseViewModel() {
    var bankList = MutableLiveData<List<AreaInfoBean>>()
    var bankInfo = MutableLiveData<List<BankInfoBean>>()
    /**
     * Gets 0 after each successful add. LiveData tells observers on every post, even when the
     * value is unchanged, so repeated adds still notify.
     */
    var addBankStatus = MutableLiveData<Int>()
    var deleteStatus = MutableLiveData<Int>()

    fun getBankList_2() {
        request({
            NetworkApi.apiService.getBankList()
        }, {
            bankList.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun addBankInfo(bean: BankInfoBean) {
        request({
            NetworkApi.apiService.addBankInfo(bean)
        }, {
            addBankStatus.postValue(0)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun getBankInfo_2() {
        request({
            NetworkApi.apiService.getBankInfo()
        }, {
            bankInfo.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    /**
     * On success only deleteStatus is posted, and bankInfo is not reloaded here.
     */
    fun deleteBank(id: String) {
        request({
            NetworkApi.apiService.deleteBank(id)
        }, {
            deleteStatus.postValue(0)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }
}
