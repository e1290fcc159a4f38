/*
 * Loads launch-time data from the backend through NetworkApi and hands the results to observers as
 * LiveData. Each query runs through the base class's request helper with success and error
 * lambdas, and errors are shown as a toast. The config query first copies many server settings
 * into the global holders ConstantsValue and Constants, and only then posts the whole bean, so
 * observers can read the updated globals. The phone-info call only uploads device details and
 * ignores the reply.
 */
package com.fenbevel.plantmaster.ui.viewmodel.home

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.ConfigsBean
import com.fenbevel.plantmaster.bean.MainBean
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.utils.GetPhoneParamUtil
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class MainViewModel : BaseViewModel() {
    var configs = MutableLiveData<ConfigsBean>()
    var startPhoto = MutableLiveData<MainBean>()
    fun queryConfigs() {
        request(
            { NetworkApi.apiService.queryConfigs() },
            {
                // Missing config values fall back to defaults, mostly the empty string, so the
                // globals are never set to null from these fields.
                ConstantsValue.greenSwitchWelfareValue = it.green_switch_welfare.configVal?:""
                ConstantsValue.WEB_WECHAT_SERVICE = it.app_service_url.configVal?:"https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                ConstantsValue.WEB_MARKET_SERVICE = it.app_service_url.titleScope?:"https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                ConstantsValue.REAL_FACE_STATE = it.app_real_name_face
                ConstantsValue.REAL_FACE_STATE_SPEED = it.maker_app_real_name_face
                ConstantsValue.DELETE_USER_TEXT = it.app_logout_txt
                ConstantsValue.SHOP_SHARE_STATE = it.cps_share
                ConstantsValue.BIND_ZHI_TEXT = it.app_withdraw_deposit_txt.configVal?:""
                ConstantsValue.BIND_BANK_TEXT = it.app_withdraw_deposit_txt.titleScope?:""
                ConstantsValue.UPDATE_PHONE = it.app_change_phone
                // This writes into the same object just stored in UPDATE_PHONE, so the
                // app_change_phone inside the posted configs also carries this text.
                ConstantsValue.UPDATE_PHONE.descriptions = it.app_pay_txt.configVal
                ConstantsValue.BIND_ID_TEXT = it.binding_id_txt
                ConstantsValue.SERVICE_TEXT = it.service_txt.configVal?:""
                ConstantsValue.GIVE_PRESENT_TEXT = it.give_present_txt.configVal?:""
                // The fallback is the text "10", not a number, so callers must parse it
                // themselves.
                ConstantsValue.REAL_NAME = it.real_name_in_num.configVal?:"10"
                ConstantsValue.REAL_NAME_REMARK = it.real_name_txt.configVal?:""
                // After the first successful call, a different base URL from later responses is
                // ignored because of the guard in changeH5Url.
                changeH5Url(it.app_h5_url.configVal?:"http://h5.example/")
                ConstantsValue.ENTRANCE_B = it.speed_logo_url.configVal?:""
                // postValue is used so the value can be delivered from whatever thread the success
                // lambda runs on.
                configs.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true, "加载中..."
        )
    }

    // Builds the H5 page URLs from the base URL, only if no base URL has been set yet
    private fun changeH5Url(str: String) {
        if (Constants.WEB_H5_HEAD.length>0)
            return
        Constants.WEB_H5_HEAD = str
        Constants.WEB_Newbie_Guide = "${Constants.WEB_H5_HEAD}trees/#/guide/2"
        Constants.WEB_PROMOTE_URL = "${Constants.WEB_H5_HEAD}reg/?invite_code=999999999"
        Constants.WEB_REGISTER = "${Constants.WEB_H5_HEAD}reg/?invite_code=999999999&typezhi=1"
        Constants.WEB_DOWNLOAD = "${Constants.WEB_H5_HEAD}reg/down.html"
        Constants.WEB_SHARE_AD = "${Constants.WEB_H5_HEAD}trees/#/video/"
        Constants.WEB_APPLY =  "${Constants.WEB_H5_HEAD}operation/#/"
        Constants.WEB_CHOOSE_APPLY =  "${Constants.WEB_H5_HEAD}operation/#/chiose/"
        Constants.WEB_BINDING =  "${Constants.WEB_H5_HEAD}trees/#/operator/2/"
        Constants.WEB_BINDING_CENTER =  "${Constants.WEB_H5_HEAD}operation/#/core/"
        Constants.WEB_WELFARE = "${Constants.WEB_H5_HEAD}trees/#/"
        Constants.WEB_GREEN_LIST = "${Constants.WEB_H5_HEAD}trees/#/points/2/"
        Constants.WEB_WELFARE_LIST = "${Constants.WEB_H5_HEAD}trees/#/welfare/"
        Constants.WEB_BONUS_LIST = "${Constants.WEB_H5_HEAD}trees/#/reward/"
        Constants.WEB_CONTRIBUTE_LIST =  "${Constants.WEB_H5_HEAD}trees/#/contribution/2/"
        Constants.WEB_JOIN_CENTER = "${Constants.WEB_H5_HEAD}operation/#/selected/"
    }



    /**
     * Each successful response is posted unchanged, and failures only show a toast.
     */
    fun queryStartPhoto() {
        request(
            { NetworkApi.apiService.queryStartPhoto() },
            {
                startPhoto.postValue(it)
            },
            { appContext.showToast(it.errorMsg) },
            true, "加载中..."
        )
    }

    fun savePhoneInfo(){
        request(
            {
                val host = Build.HOST
                val mac = GetPhoneParamUtil.getMacAddress
                val release = Build.VERSION.RELEASE
                // The ROM text is the build ID and the resource name joined by "&" and a label.
                val rom = "${Build.ID}&手机系统" + GetPhoneParamUtil.getResourcesName
                // Manufacturer, product, brand, model, device and hardware are joined into one
                // "&"-separated string, each part after the first led by a Chinese label.
                val machine = "${Build.MANUFACTURER}&产品名${Build.PRODUCT}&品牌${Build.BRAND}&手机型号${Build.MODEL}&设备名${Build.DEVICE}&硬件名${Build.HARDWARE}"

                 // The reply is not used, because the success lambda below is empty.
                 NetworkApi.apiService.savePhoneInfo(host, mac,release, rom, machine)
            },
            { },
            { appContext.showToast(it.errorMsg) },
            true, "加载中..."
        )

    }

}
