/*
 * WeChat login token fields; all five are required non-null strings without defaults.
 */
package com.fenbevel.plantmaster.bean

data class WeChatLoginBean(
    var access_token: String,
    var refresh_token: String,
    var openid: String,
    var scope: String,
    var unionid: String
)
