/*
 * A mutable bean with defaults, so unset fields stay 0.0, false, an empty string or 0.
 */
package com.fenbevel.plantmaster.bean

/**
 * 当前用户信息（members/me），也用于是否绑定上级（isNeedBind）和会员弹窗（status、value）
 */
class UserInfo {
    var umsMember: UserMember? = null
    var reward: Double = 0.0
    var welfare: Double = 0.0
    var green: Double = 0.0
    var dedication: Double = 0.0
    var status: Boolean = false
    var value: String = ""
    var isNeedBind: Int = 0
}
