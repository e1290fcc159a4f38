/*
 * Fetches the notice list through the network API and publishes it as LiveData; a screen calls
 * getNoticeList_2 and observes noticeList.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.NoticeInfoBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class NoticeViewModel : BaseViewModel(){

    var noticeList = MutableLiveData<List<NoticeInfoBean>>()

    fun getNoticeList_2() {
        // The true flag shows a loading dialog while the request runs; a failure only shows a
        // toast, so noticeList keeps its previous value.
        request({ NetworkApi.getApiService().getNoticeList() }, {noticeList.postValue(it)},{appContext.showToast(it.errorMsg)},true,"加载中...")
    }
}
