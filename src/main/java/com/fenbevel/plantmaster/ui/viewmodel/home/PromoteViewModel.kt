/*
 * Fetches the promotion entries through the network API and publishes them as LiveData; a screen
 * calls getPromoteUrl_2 and observes promoteUrl.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.PromoteBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class PromoteViewModel : BaseViewModel() {

    var promoteUrl = MutableLiveData<List<PromoteBean>>()

    fun getPromoteUrl_2(){
        // The true flag shows a loading dialog with this message; on error only a toast appears,
        // so observers of promoteUrl receive nothing new.
        request({NetworkApi.getApiService().getPromoteUrl()},{promoteUrl.postValue(it)},{appContext.showToast(it.errorMsg)},true,"请求中...")
    }

}
