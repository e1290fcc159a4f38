/*
 * A plain holder whose four fields are all nullable strings that start null.
 */
package com.fenbevel.plantmaster.bean

/**
 * 极速版用户状态：userStatus "0"/"1" 待支付认证，"2" 已认证
 */
class SpeedBean {
    var userStatus: String? = null
    var jumpLink: String? = null
    var isSwitch: String? = null
    var memberIsShow: String? = null
}
