/*
 * Backs a profile screen by fetching user, member, order-count, image, distribution, menu and
 * store data, and by running two identity-verification flows. Every method hands `request` a
 * suspend API call, a success block and an error block that shows the server's error message as a
 * toast. Success blocks write results into this class's LiveData fields with postValue, and the
 * screen reads the results from those fields. In one verification flow, the certifyId posted by
 * getRealCertifyId has the same form as the argument pushRealName takes. In the other, zhiVerifyId
 * and zhiState hold the outcomes of getZhiVerifyId and pushZhiAuthCode.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.ImageInfoBean
import com.fenbevel.plantmaster.bean.OrderInfoBean
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.UserInfo
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.bean.VideoTypeBean
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.task.ChooseRealTypeActivity
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * Holds no state of its own beyond the LiveData fields, so a field keeps its last posted value
 * until the next successful request replaces it.
 */
class MyFmViewModel : BaseViewModel() {
    var userInfo = MutableLiveData<UserInfo>()
    var memberPopup = MutableLiveData<UserInfo>()
    var realPayMoney = MutableLiveData<Double>()
    var payCount = MutableLiveData<OrderPayBean>()
    /**
     * Receives an empty string, not null, when the response carries no certifyId.
     */
    var certifyId = MutableLiveData<String>()
    var zhiVerifyId = MutableLiveData<String>()
    var zhiState = MutableLiveData<Int>()

    /**
     * Only ever set to 1, and only on success; a failed submission posts nothing, so observers see
     * no change.
     */
    var pushRealInfoStatus = MutableLiveData<Int>()
    var angleNum = MutableLiveData<OrderInfoBean>()
    var distribution = MutableLiveData<VideoTypeBean>()
    var myMenu = MutableLiveData<List<UserMember>>() //我的功能
    /**
     * Posts 1 on success and discards the response body, so it signals only that the call
     * finished.
     */
    var storeInfo = MutableLiveData<Int>() //店铺信息

    //我的 中间图片
    var middlePhotoStr = MutableLiveData<String>()

    fun getRealNameAmount() {
        request(
            { NetworkApi.apiService.getRealNameAmount() },
            { realPayMoney.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )
    }

    fun getPayCount(payType: Int) {
        request(
            { NetworkApi.apiService.getPayCount(payType) },
            { payCount.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )
    }

    /**
     *提交实名信息
     */
    fun pushRealInfo(userName: String, cardNO: String) {
        request(
            { NetworkApi.apiService.pushRealInfo(userName, cardNO) },
            { pushRealInfoStatus.postValue(1) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )
    }

    /**
     * 获取认证Id
     */
    fun getRealCertifyId(metaInfo: String) {
        // Reads certifyId from it.body.resultObject, so the response must carry both the body and
        // the resultObject.
        request(
            { NetworkApi.apiService.getRealCertifyId(metaInfo) },
            { certifyId.postValue(it.body.resultObject.certifyId ?: "") },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )
    }

    /**
     *提交认证Id
     */
    fun pushRealName(certifyId: String) {
        // The success block is empty, so a successful submission is not reported to any field;
        // only failures surface, as a toast.
        request(
            { NetworkApi.apiService.pushRealName(certifyId) },
            {  },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )
    }
    fun getZhiVerifyId(context: ChooseRealTypeActivity) {
        // The activity's own loading view is opened here and closed in both callbacks, so it
        // closes whether the call succeeds or fails.
        context.showLoading()
        request(
            { NetworkApi.apiService.getZhiVerifyId() },
            {
                zhiVerifyId.postValue(it)
                context.dismissLoading()
                               },
            {
                context.dismissLoading()
                appContext.showToast(it.errorMsg)

            },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )
    }

    /**
     * Forwards validateId and code to the API unchanged and reports success by posting 1 to
     * zhiState.
     */
    fun pushZhiAuthCode(validateId: String,code:String,context: ChooseRealTypeActivity) {
        context.showLoading()
        request(
            { NetworkApi.apiService.pushZhiAuthCode(validateId,code) },
            {
                context.dismissLoading()
                zhiState.postValue(1)
                },
            {
                context.dismissLoading()
                appContext.showToast(it.errorMsg)

            },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )
    }
    /**
     * 获取个人信息
     */
    fun getMyInfo() {
        request(
            { NetworkApi.apiService.getMyInfo() },
            {
                // Stores userId only when both umsMember and its id are non-null.
                it.umsMember?.id?.apply { setToMMKV(this, "userId") }
                it.umsMember?.apply {
                    setToMMKV(this, "userInfo")
                }
                // Posted even when umsMember is null, so observers must handle a UserInfo without
                // member data.
                userInfo.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )
    }

    /**
     * 检测会员信息
     */
    fun checkMember(memberId: String) {
        request(
            { NetworkApi.apiService.checkMember(memberId) },
            { memberPopup.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )
    }


    /**
     * 获取订单数量
     */
    fun getMyOrderNum() {
        request(
            { NetworkApi.apiService.getMyOrderNum() },
            { angleNum.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )
    }

    /**
     * 获取我的页面中间 图片资源
     */
    fun getMiddlePhoto() {
        // An empty list posts nothing, so middlePhotoStr keeps its previous value, and only the
        // first image's picPath is used.
        request(
            { NetworkApi.apiService.getPhotos(3, 1) },
            { if (it.size > 0) middlePhotoStr.postValue(it[0].picPath) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )

    }



    /**
     * Unlike middlePhotoStr, this receives the whole first ImageInfoBean rather than just its
     * path.
     */
    var bottomPhoto = MutableLiveData<ImageInfoBean>()
    fun getBottomPhoto_2() {
        request(
            { NetworkApi.apiService.getPhotos(3, 2) },
            { if (it.size > 0) bottomPhoto.postValue(it[0]) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "加载中..."
        )

    }

    /**
     * 获取分销信息
     */
    fun getDistribution(memberId: String) {
        request(
            { NetworkApi.apiService.getDistribution(memberId) },
            { distribution.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )
    }

    /**
     * 获取我的页面 功能选项
     */
    fun getMyMenu_2() {
        request(
            { NetworkApi.apiService.getMyMenu() },
            { myMenu.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )
    }

    /**
     * Shares its name with the storeInfo property; Kotlin allows this because properties and
     * functions are resolved separately.
     */
    fun storeInfo() {
        request(
            { NetworkApi.apiService.storeInfo() },
            { storeInfo.postValue(1) },
            { appContext.showToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "请求中..."
        )

    }

}
