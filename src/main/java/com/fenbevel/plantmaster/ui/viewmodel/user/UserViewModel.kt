/*
 * Runs the user-account requests for profile loading and editing, account deletion by SMS code,
 * and paid phone-number rebinding. Each method passes `request` a network call, a success block
 * that posts to one LiveData field, and an error block that toasts the server message. The `true`
 * flag and the text ask `request` to show a loading dialog. Status fields only ever receive 1, as
 * a done signal. Rebinding uses `getUpPhoneAmount`, `getPayCount`, `getUpSmsCode` and then
 * `verifyUpPhone`.
 */
package com.fenbevel.plantmaster.ui.viewmodel.user

import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class UserViewModel : BaseViewModel() {
    //获取个人详情
    var editUserInfo = MutableLiveData<UserMember>()

    //修改个人信息
    var editUserStatus = MutableLiveData<Int>()

    //获取验证码
    var smsCode = MutableLiveData<Int>()

    //注销状态
    var deleteStatus = MutableLiveData<Int>()

    //换绑手机金额
    var upPhoneMoney = MutableLiveData<Double>()

    //下单
    var payCount = MutableLiveData<OrderPayBean>()

    //验证码
    var upPhoneCode = MutableLiveData<Int>()

    //用户换绑
    var upPhoneStatus = MutableLiveData<Int>()

    //获取个人详情
    fun getEditUserInfo_2() {
        // If MMKV gives no instance or no stored "userId", an empty id is sent to the server.
        val userId = MMKV.defaultMMKV()?.getString("userId", null) ?: ""
        request(
            {
                NetworkApi.apiService.getEditUserInfo(userId)
            },
            {
                // postValue can be called from any thread; observers receive the value on the main
                // thread.
                editUserInfo.postValue(it)
            },
            {
                appContext.showToast(it.errorMsg)
            }, true, "加载中..."
        )
    }

    //编辑个人信息
    fun putEditUserInfo(headUrl :String,name : String){
        val userId = MMKV.defaultMMKV()?.getString("userId", null) ?: ""
        request(
            {
                NetworkApi.apiService.putEditUserInfo(headUrl,userId,name)
            },
            {
                // Only 1 is posted, so observers must call getEditUserInfo_2 again to see the new
                // head URL and name.
                editUserStatus.postValue(1)
            },
            {
                appContext.showToast(it.errorMsg)
            }, true, "加载中..."
        )
    }

    //获取用户注销验证码
    fun getSmsCode(phone: String) {
        request(
            {
                NetworkApi.apiService.getDeleteSms(phone)
            },
            {
                appContext.showToast("发送成功，请注意查收")
                // LiveData notifies observers on every post, even when 1 is posted again on a
                // resend.
                smsCode.postValue(1)
            },
            {
                appContext.showToast(it.errorMsg)
            }, true, "加载中..."
        )
    }

    //删除用户
    fun deleteUser(phone :String,smsCode : String){
        request(
            {
                NetworkApi.apiService.deleteUser(phone,smsCode)
            },
            {
                // The deletion is only signalled here; no local data such as the stored "userId"
                // is cleared.
                deleteStatus.postValue(1)
            },
            {
                appContext.showToast(it.errorMsg)
            }, true, "加载中..."
        )
    }


    //获取换绑手机号金额
    fun getUpPhoneAmount(){
        request(
            {
                NetworkApi.apiService.getUpPhoneAmount()
            },
            {
                // The fee is posted unchanged as a Double.
                upPhoneMoney.postValue(it)
            },
            {
                appContext.showToast(it.errorMsg)
            }, true, "请求中..."
        )
    }

    //下单
    fun getPayCount(payType: Int){
        request(
            {
                // payType is passed through unchanged, and the returned OrderPayBean goes to
                // payCount.
                NetworkApi.apiService.getUpPhonePayCount(payType)
            },
            {
                payCount.postValue(it)
            },
            {
                appContext.showToast(it.errorMsg)
            }, true, "加载中..."
        )
    }

    //验证码
    fun getUpSmsCode(phone: String){
        request(
            {
                NetworkApi.apiService.getUpPhoneSms(phone)
            },
            {
                appContext.showToast("发送成功，请注意查收")
                upPhoneCode.postValue(1)
            },
            {
                appContext.showToast(it.errorMsg)
                // On error code "10001", the fee is fetched again, so upPhoneMoney observers fire
                // after the toast.
                if (it.errCode == "10001"){
                    getUpPhoneAmount()
                }
            }, true, "加载中..."
        )
    }
    //换绑
    fun verifyUpPhone(phone: String, code : String){
        request(
            {
                NetworkApi.apiService.verifyUpPhone(phone,code)
            },
            {
                upPhoneStatus.postValue(1)
            },
            {
                appContext.showToast(it.errorMsg)
                // The same "10001" rule as in getUpSmsCode applies when the code is verified.
                if (it.errCode == "10001"){
                    getUpPhoneAmount()
                }
            }, true, "加载中..."
        )
    }

}
