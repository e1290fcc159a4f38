/*
 * Fetches region lists and lift addresses from the network API and posts each result into a
 * LiveData for the screen to observe. Every failed request shows its error message as a toast
 * instead of posting anything.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.AreaInfoBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class ChooseAddressViewModel(): BaseViewModel() {

    var provinceList: MutableLiveData<List<AreaInfoBean>> = MutableLiveData()
    var cityList: MutableLiveData<List<AreaInfoBean>> = MutableLiveData()
    var areaList: MutableLiveData<List<AreaInfoBean>> = MutableLiveData()
    /**
     * Filled only by getLiftAddress, separately from the three region levels.
     */
    var liftList: MutableLiveData<List<AreaInfoBean>> = MutableLiveData()



    /**
     * 根据 areaId 获取 地区数据
     * @param level 地区层级
     */
    fun getAreaInfo(level: Int, areaId: String){
        // The trailing arguments ask request to show a loading dialog with the given text while
        // the call runs.
        request(
            {
                NetworkApi.apiService.getArea(level, areaId)
            },
            {
                // Level 2 fills cityList and 3 fills areaList; any other value, such as 1 or 0,
                // fills provinceList.
                when(level){
                    2 -> cityList.postValue(it)
                    3 -> areaList.postValue(it)
                    else -> provinceList.postValue(it)
                }
            },
            {
                appContext.showToast(it.errorMsg)
            },
            true, "加载中..."
        )
    }


    /**
     * 根据 areaId 获取 地址数据
     */
    fun getLiftAddress(areaId: String){
        request(
            {
                NetworkApi.apiService.getLiftAddress(areaId)
            },
            {
                // postValue can be called from any thread, and observers receive the value on the
                // main thread.
                liftList.postValue(it)
            },
            {
                appContext.showToast(it.errorMsg)
            },
            true, "加载中..."
        )
    }


}
