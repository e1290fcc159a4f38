/*
 * Handles login for a view model. getSmsCode asks the backend to send a verification code. login
 * sends the phone, the code, optional WeChat identifiers and device details, then stores the
 * returned tokens and publishes the result. goWeChatLogin exchanges a WeChat authorization code
 * through a direct OkHttp call and, on HTTP 200, passes the unionid, openid and access token into
 * login with an empty phone and code. The UI observes smsCode and login, and both are set with
 * postValue, so any thread may update them.
 */
package com.fenbevel.plantmaster.ui.viewmodel.user

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.LoginBean
import com.fenbevel.plantmaster.bean.WeChatLoginBean
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.removeFromMMKV
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.utils.GetPhoneParamUtil
import com.fenbevel.plantmaster.zxd.utils.SPUtils
import java.io.IOException
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LonginViewModel : BaseViewModel() {

     /**
      * Posted as 1 after each successful send, so observers learn only that a code went out.
      */
     var smsCode: MutableLiveData<Int> = MutableLiveData()

     /**
      * Receives the LoginBean only after its tokens have been stored, so observers can rely on
      * them being saved.
      */
     var login: MutableLiveData<LoginBean> = MutableLiveData()

    /**
     * 获取短信验证码
     */
    fun getSmsCode(phone: String){
        // The request takes the call, a success handler and an error handler, then true with a
        // message, which asks for a loading dialog.
        request({
            NetworkApi.apiService.getSmsCode(phone)
        }, {
            appContext.showToast("发送成功，请注意查收")
            smsCode.postValue(1)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    /**
     * 登录
     */
    fun login(
        phone: String,
        code: String,
        unionid: String? = "",
        openid: String? = "",
        accessToken: String? = ""){

        // The device id is computed once and cached in ConstantsValue.PHONE_ID, and later logins
        // reuse it.
        if (ConstantsValue.PHONE_ID.isEmpty()){
            ConstantsValue.PHONE_ID = GetPhoneParamUtil.getMobileId()
        }

        request({
            // Null WeChat fields become empty strings, so an SMS-only login sends an empty
            // unionid, openid and token. The device fields join Build values with '&'-tagged
            // labels.
            NetworkApi.apiService.login(
                "sms_code",
                phone,
                code,
                unionid ?: "",
                ConstantsValue.PHONE_ID,
                openid ?: "",
                accessToken ?: "",
                Build.HOST,
                GetPhoneParamUtil.getMacAddress,
                Build.VERSION.RELEASE,
                Build.ID+"&手机系统"+ GetPhoneParamUtil.getResourcesName,
                Build.MANUFACTURER+"&产品名"+Build.PRODUCT+"&品牌"+Build.BRAND+"&手机型号"+ Build.MODEL+"&设备名"+Build.DEVICE+"&硬件名"+ Build.HARDWARE
            )

        }, {
            // The old token and the isLogin flag are reset before the new token is written. The
            // stored value joins the type and the token with a space, so type "T" with token "abc"
            // gives "T abc".
            removeFromMMKV("token")
            false.setToMMKV("isLogin")
            (it.token_type+" "+it.access_token).setToMMKV("token")
            it.refresh_token.setToMMKV("refreshToken")
            // The bare access token, without its type, is also saved in a second preference store
            // under the same key.
            SPUtils.getPreference(appContext)
                .save("token", it.access_token)
            login.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "正在登录中...")

    }

    /**
     * 微信登录
     */
    fun goWeChatLogin(code: String){
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(System.getProperty("plantmaster.wx.url", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=$code&grant_type=authorization_code")
            .get()
            .build()
        // enqueue runs the call off the main thread, which is why the failure toast is posted to
        // the main looper.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    appContext.showToast("登录失败，请检查网络")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only status 200 is parsed. Any other status shows the response's message text.
                if (response.code() == 200){
                    val gson = Gson()
                    val weChatLoginBean = gson.fromJson(response.body()?.string(), WeChatLoginBean::class.java)
                    // The phone and code are empty here, so this login rests on the WeChat
                    // identifiers alone.
                    login("",
                        "",
                        weChatLoginBean.unionid,
                        weChatLoginBean.openid,
                        weChatLoginBean.access_token
                    )
                }else{
                    appContext.showToast(response.message())
                }
            }
        })
    }


}
