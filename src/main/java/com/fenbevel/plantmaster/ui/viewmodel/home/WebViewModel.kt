/*
 * A view model runs network calls through `request`, each with a loading dialog, and hands results
 * to the screen through the `MutableLiveData` fields it observes. One group of calls serves a
 * transfer-certification flow: fetch an amount and pay counts, obtain a certify ID, then submit
 * it, with `realTurnStatus` carrying the outcome. The other group fetches ad task content and
 * reports watches and clicks. Most failures show a toast with the server's `errorMsg`.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.zxd.beanzxd.AdContentBean
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class WebViewModel : BaseViewModel() {
    var realPayMoney: MutableLiveData<Double> = MutableLiveData()
    var payCount: MutableLiveData<OrderPayBean> = MutableLiveData()
    var certifyId: MutableLiveData<String> = MutableLiveData()
    var adContentBean: MutableLiveData<AdContentBean> = MutableLiveData()
    var watchTask: MutableLiveData<String> = MutableLiveData()
    var watchTaskFail: MutableLiveData<String> = MutableLiveData()
    var realTurnStatus: MutableLiveData<Int> = MutableLiveData()//转赠认证状态

    fun getRealTurnAmount() {
        request({ NetworkApi.apiService.getRealTurnAmount() }, { realPayMoney.postValue(it) }
            , {
                appContext.showToast(it.errorMsg)
                // Only error code "10001" also posts -1 to `realTurnStatus`, so observers can tell
                // this failure from others, which only toast.
                if (it.errCode == "10001") {
                    realTurnStatus.postValue(-1)
                }
            }
            , true, "请求中...")
    }

    fun getPayCount(payType: Int) {
        request({ NetworkApi.apiService.getRealTurnPayCount(payType) }, { payCount.postValue(it) }
            , { appContext.showToast(it.errorMsg) }
            , true, "加载中...")
    }

    fun getRealTurnCertifyId(metaInfo: String) {
        // A null `certifyId` in the response is posted as an empty string, so observers never
        // receive null.
        request({ NetworkApi.apiService.getRealTurnCertifyId(metaInfo) }, { certifyId.postValue(it.body.resultObject.certifyId ?: "") }
            , { appContext.showToast(it.errorMsg) }
            , true, "加载中...")
    }


    fun pushRealTurn(certifyId: String) {
        request({ NetworkApi.apiService.pushRealTurn(certifyId) }, {
            // Posts 1, the counterpart of the -1 that `getRealTurnAmount` posts on code "10001".
            realTurnStatus.postValue(1)
            appContext.showToast("转赠认证成功")
        }, { appContext.showToast(it.errorMsg) }
            , true, "加载中...")
    }

    fun putWatchTask(bean: AdContentBean) {
        request({ NetworkApi.apiService.putWatchTask(bean) }, {
            // Success and failure post the same `taskType` to separate LiveData, so observers
            // learn which task the outcome concerns.
            watchTask.postValue(bean.taskType)
        }, {
            watchTaskFail.postValue(bean.taskType)
            appContext.showToast(it.errorMsg)
        }
            , true, "加载中...")
    }

    fun getAdTask(taskType: String, phoneType: Int) {
        request({ NetworkApi.apiService.getAdTask(taskType, phoneType) }, {
            adContentBean.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }
            , true, "加载中...")
    }

    fun clickAd(orderNo: String) {
        // The success callback is empty, so nothing is published. Only a failure is visible, as a
        // toast.
        request({ NetworkApi.apiService.clickAd(orderNo) }, { }, { appContext.showToast(it.errorMsg) }, true, "加载中...")
    }

}
