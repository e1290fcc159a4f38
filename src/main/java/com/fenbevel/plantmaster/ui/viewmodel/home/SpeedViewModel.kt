/*
 * Drives the accelerator flow. Each method calls one NetworkApi endpoint through the request
 * helper and posts the result to a LiveData field that the UI observes. A failed call shows its
 * error message as a toast. realStatus is shared by two paths: getSpeedAmount posts -1 to it on
 * error code "10001", and pushSpeedTurn posts 1 to it on success. The methods that take an
 * activity show that activity's loading dialog before the request and dismiss it in both the
 * success and failure callbacks.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData

import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.RealNameBean
import com.fenbevel.plantmaster.bean.SpeedBean
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.home.MainActivity
import com.fenbevel.plantmaster.ui.activity.task.ChooseSpeedTypeActivity

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * 加速器VM
 */
class SpeedViewModel : BaseViewModel() {

    /**
     * Holds the bean returned by getSpeedStatus_2.
     */
    var speedStatus = MutableLiveData<SpeedBean>()

    //是否支付加速费用
    var payMoney = MutableLiveData<Double>()

    //下单
    var payCount = MutableLiveData<OrderPayBean>()

    //提交用户姓名和身份证号码
    var pushSpeedInfoStatus = MutableLiveData<Int>()

    //获取人脸识别ID
    var certifyId = MutableLiveData<String>()

    //是否实名
    var realStatus = MutableLiveData<Int>()

    //获取芝麻信用verifyId
    var zhiVerifyId = MutableLiveData<String>()

    //授权是否有效
    var zhiState = MutableLiveData<Int>()

    //获取是否加速中
    fun getSpeedStatus_2() {
        request({ NetworkApi.apiService.getSpeedStatus() }, {
            // postValue delivers on the main thread, and if several posts arrive before delivery,
            // observers see only the last one.
            speedStatus.postValue(it)
        }, {
            //获取加速状态失败
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "请求中...")
    }

    //是否支付
    fun getSpeedAmount() {
        request({ NetworkApi.apiService.getSpeedAmount() }, {
            payMoney.postValue(it)

        }, {
            appContext.showToast(it.errorMsg)
            //-1 没有实名 前往实名流程
            if (it.errCode == "10001") {
                realStatus.postValue(-1)
            }
        }, true, loadingMessage = "请求中...")
    }

    //加速支付
    fun getSpeedCount(payType: Int, context: MainActivity) {
        context.showLoading()
        request({ NetworkApi.apiService.getSpeedCount(payType) }, {
            // Dismissed in both callbacks, so the dialog closes whether the order succeeds or
            // fails.
            context.dismissLoading()
            payCount.postValue(it)
        }, {
            context.dismissLoading()
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "加载中...")
    }

    //下单前保存信息信息
    fun pushSpeedInfo(userName: String, cardNO: String) {
        request({ NetworkApi.apiService.pushSpeedInfo(userName, cardNO) }, {
            // The response body is ignored and a constant 1 is posted, so observers learn only
            // that saving succeeded.
            pushSpeedInfoStatus.postValue(1)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "加载中...")
    }

    //人脸识别获取certifyId
    fun getSpeedCertifyId(metaInfo: String) {
        request({ NetworkApi.apiService.getSpeedCertifyId(metaInfo) }, {
            // A null certifyId becomes an empty string, so observers always receive a non-null
            // value.
            certifyId.postValue(it.body.resultObject.certifyId ?: "")

        }, {
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "加载中...")
    }

    //成功后，请求后台
    fun pushSpeedTurn(certifyId: String) {
        request({ NetworkApi.apiService.pushSpeedTurn(certifyId) }, {
            // Sets the same field that getSpeedAmount sets to -1; here 1 means verification
            // passed.
            realStatus.postValue(1)
            appContext.showToast("认证成功")
        }, {
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "加载中...")
    }

    //获取芝麻信用verify_id
    fun getSpeedZhiVerifyId(context: ChooseSpeedTypeActivity) {
        context.showLoading()
        request({ NetworkApi.apiService.getSpeedZhiVerifyId() }, {
            zhiVerifyId.postValue(it)
            context.dismissLoading()
        }, {
            context.dismissLoading()
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "加载中...")
    }

    //授权成功后进行认证
    fun pushSpeedZhiAuthCode(validateId: String, code: String, context: ChooseSpeedTypeActivity) {
        context.showLoading()
        request({ NetworkApi.apiService.pushSpeedZhiAuthCode(validateId, code) }, {
            context.dismissLoading()
            // A fixed 1 signals that the authorization was accepted; on failure zhiState is left
            // unchanged.
            zhiState.postValue(1)
        }, {
            context.dismissLoading()
            appContext.showToast(it.errorMsg)
        }, true, loadingMessage = "加载中...")
    }
}
