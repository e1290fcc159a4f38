/*
 * Fetches goods details, order confirmation, freight cost and order submission results for the UI.
 * Each method makes one request through the request helper: a success posts the response, or part
 * of it, to a LiveData that screens observe, and a failure shows the error message as a toast. The
 * helper is also asked to show a loading dialog while each call runs.
 */
package com.fenbevel.plantmaster.ui.viewmodel.goods

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.OrderInfoBean
import com.fenbevel.plantmaster.bean.PushOrderBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class GoodsViewModel : BaseViewModel() {
    var greenInfo = MutableLiveData<OrderInfoBean>()
    var orderConfirmInfo = MutableLiveData<PushOrderBean>()
    var orderSubmitInfo = MutableLiveData<PushOrderBean>()
    /**
     * Holds only the first-fee amount from the freight response, not the whole response.
     */
    var freightNum = MutableLiveData<Double>()
    fun getGreenInfo(spuId: String) {
        request({ NetworkApi.apiService.getGreenInfo(spuId) }, {
            // postValue delivers the value to observers on the main thread, whichever thread this
            // callback runs on.
            greenInfo.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun orderConfirm(skuId: Int) {
        request({ NetworkApi.apiService.orderConfirm(skuId) }, {
            orderConfirmInfo.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun getFreightInfo(dest: String, regionCode: String, spuId: String) {
        // The second argument is fixed at 1; the other values are passed straight through from the
        // caller.
        request({ NetworkApi.apiService.getFreight(dest, 1, regionCode, spuId) }, {
            freightNum.postValue(it.firstFee)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun orderSubmit(pushBean: PushOrderBean) {
        request({ NetworkApi.apiService.orderSubmit(pushBean) }, {
            // The submit result is posted to its own LiveData, separate from orderConfirmInfo,
            // even though both hold a PushOrderBean.
            orderSubmitInfo.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }
}
