/*
 * Loads home-screen data through the API service using the library's request helper and publishes
 * the results to LiveData fields for observers. Each method starts its own request, passing true
 * and a loading message to the helper. On success it posts the payload, or only its list, to the
 * matching LiveData; on failure it shows a toast with the error message. The methods share no
 * state beyond these fields, need no call order, and a later result replaces the earlier posted
 * value.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.HomeBean
import com.fenbevel.plantmaster.bean.LiveListBean
import com.fenbevel.plantmaster.bean.VideoListBean
import com.fenbevel.plantmaster.bean.VideoTypeBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class HomeFmViewModel : BaseViewModel() {

    /**
     * postValue delivers each new HomeBean to observers on the main thread.
     */
    var homeInfo : MutableLiveData<HomeBean> = MutableLiveData()
    var liveList : MutableLiveData<List<LiveListBean>> = MutableLiveData()
    var videoList : MutableLiveData<List<VideoListBean>> = MutableLiveData()
    var videoType : MutableLiveData<MutableList<VideoTypeBean>> = MutableLiveData()

    fun getHomeInfo_2(){
        // The home request always sends the fixed argument 1.
        request({NetworkApi.getApiService().getHomeInfo(1)},
            {
                homeInfo.postValue(it)
            },{
                appContext.showToast(it.errorMsg)
            },true,"加载中...")
    }

    fun getLiveList_2(){
        request({NetworkApi.getApiService().getLiveList()},
            {
                // Only the response's list field is published, not the whole response.
                liveList.postValue(it.list)
            },{
                appContext.showToast(it.errorMsg)
            },true,"加载中...")
    }

    fun getVideoList(page: Int,userId:String,label: String){
        // page size is fixed at 30; an empty bean is sent as the request body
        request({NetworkApi.getApiService().getVideoList(30,page,userId,label, VideoListBean())},
            {
                videoList.postValue(it.list)
            },{
                appContext.showToast(it.errorMsg)
            },true,"加载中...")
    }

    fun videoGiveLike(id:String,flag:Int,userId: String){
        // The success callback is empty, so the response is discarded and only failures reach the
        // user, as a toast.
        request({NetworkApi.getApiService().videoGiveLike(id,flag,userId)},
            {

            },{
                appContext.showToast(it.errorMsg)
            },true,"加载中...")
    }

    fun videoType(){
        request({NetworkApi.getApiService().videoType()},{
            // The result is copied into a MutableList to match this LiveData's declared type.
            videoType.postValue(it.toMutableList())
        },{
            appContext.showToast(it.errorMsg)
        },true,"加载中...")
    }

}
