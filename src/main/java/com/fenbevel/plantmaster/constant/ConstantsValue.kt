/*
 * Global mutable values shared across screens. Text and URL strings start empty, REAL_NAME starts
 * as "10", and each ConfigsInfoBean entry starts as a default-constructed bean. Both first-open
 * dialog flags start true. Nothing here is synchronized, so writers and readers on different
 * threads share plain fields.
 */
package com.fenbevel.plantmaster.constant

import com.fenbevel.plantmaster.bean.ConfigsInfoBean

/**
 * 运行时的配置值，大多由 MainViewModel.queryConfigs 填入
 */
object ConstantsValue {
    var MEAT_INFO = ""
    var PHONE_ID = ""
    var WEB_WECHAT_SERVICE = ""
    var WEB_MARKET_SERVICE = ""
    var BIND_ZHI_TEXT = ""
    var BIND_BANK_TEXT = ""
    var SERVICE_TEXT = ""
    var GIVE_PRESENT_TEXT = ""
    var REAL_NAME = "10"
    var REAL_NAME_REMARK = ""
    var ENTRANCE_B = ""
    var greenSwitchWelfareValue = ""
    var REAL_FACE_STATE = ConfigsInfoBean()
    var REAL_FACE_STATE_SPEED = ConfigsInfoBean()
    var DELETE_USER_TEXT = ConfigsInfoBean()
    var SHOP_SHARE_STATE = ConfigsInfoBean()
    var UPDATE_PHONE = ConfigsInfoBean()
    var BIND_ID_TEXT = ConfigsInfoBean()
    var isFirstOpenAnnouncementDialog = true
    var isFirstOpenNoticeImgDialog = true
}
