/*
 * Fetches order payment data through NetworkApi and publishes each result to its own LiveData for
 * the UI to observe. Each method starts an independent request through the request helper with a
 * loading dialog. On success the payload is posted; on failure the error message is toasted and
 * the LiveData keeps its old value. The methods share no state, so they can be called in any
 * order.
 */
package com.fenbevel.plantmaster.ui.viewmodel.goods

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.PushPayBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class OrderPayViewModel : BaseViewModel() {
    var payParam = MutableLiveData<OrderPayBean>()
    /**
     * Same type as payParam but filled by a different endpoint, getPayNumInfo.
     */
    var payNumInfo = MutableLiveData<OrderPayBean>()

    var greenScore = MutableLiveData<Double>()

    var rewardScore = MutableLiveData<Double>()

    var welfareScore = MutableLiveData<Double>()


    fun getFreightInfo(orderId: String) {
        request(
            { NetworkApi.apiService.getPayNumInfo(orderId) },
            {
                // postValue works from any thread, but if several posts arrive before the main
                // thread runs, observers see only the latest.
                payNumInfo.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }

    fun getGreenScore_2() {
        request(
            { NetworkApi.apiService.getGreenScore() },
            {
                greenScore.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }

    fun getRewardScore_2() {
        request(
            { NetworkApi.apiService.getRewardScore() },
            {
                rewardScore.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }


    fun getWelfareScore_2() {
        request(
            { NetworkApi.apiService.getWelfareScore() },
            {
                welfareScore.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }

    /**
     * Requests the payment parameters for the given order and posts them to [payParam].
     */
    fun getPayParam(
        orderId: String,
        price: Double,
        payType: Int,
        isGreen: Int,
        rewardNum: Double,
        welfareNum: Double
    ) {
        // The arguments are positional and ordered differently from this method's parameters
        // (price, isGreen, orderId, ...), so they must follow PushPayBean's constructor order.
        val bean = PushPayBean(price,isGreen,orderId ,payType ,rewardNum, welfareNum)


        request(
            { NetworkApi.apiService.getPayParam(bean) },
            {
                payParam.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }


}
