/*
 * Two fixed ad ids plus mutable H5 page URLs. The URLs start empty and stay empty until assigned,
 * so reading one before the configs load gives an empty string.
 */
package com.fenbevel.plantmaster.constant

/**
 * 广告位与 H5 页面地址，H5 地址在获取配置后由 MainViewModel 拼出
 */
object Constants {
    const val AD_APP_ID = "YOUR_AD_APP_ID"
    const val AD_INCENTIVE_ID = "YOUR_INCENTIVE_AD_ID"

    var WEB_H5_HEAD = ""
    var WEB_Newbie_Guide = ""
    var WEB_PROMOTE_URL = ""
    var WEB_REGISTER = ""
    var WEB_DOWNLOAD = ""
    var WEB_SHARE_AD = ""
    var WEB_APPLY = ""
    var WEB_CHOOSE_APPLY = ""
    var WEB_BINDING = ""
    var WEB_BINDING_CENTER = ""
    var WEB_WELFARE = ""
    var WEB_GREEN_LIST = ""
    var WEB_WELFARE_LIST = ""
    var WEB_BONUS_LIST = ""
    var WEB_CONTRIBUTE_LIST = ""
    var WEB_JOIN_CENTER = ""
}
