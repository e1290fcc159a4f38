/*
 * A mutable member profile. Every field except avatarList is nullable and starts null, while
 * avatarList starts as an empty list, so code reading it never gets null.
 */
package com.fenbevel.plantmaster.bean

/**
 * 会员资料，以 JSON 存在 MMKV 的 userInfo 中；也用作“我的”菜单项（picUrl、status）
 */
class UserMember {
    var id: String? = null
    var userName: String? = null
    var nickName: String? = null
    var avatarUrl: String? = null
    var avatarList: List<String> = listOf()
    var mobile: String? = null
    var referrerId: String? = null
    var idCard: String? = null
    var isAuth: Int? = null
    var userBlock: Int? = null
    var isDcFirst: Int? = null
    var picUrl: String? = null
    var name: String? = null
    var status: Int? = null
}
