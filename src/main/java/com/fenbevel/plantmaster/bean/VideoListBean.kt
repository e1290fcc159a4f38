/*
 * Holds one video entry's text, links, author, timestamps, status codes and several integer
 * counts.
 */
package com.fenbevel.plantmaster.bean

/**
 * Every property has a default (null, except del, which is false), so VideoListBean() builds with
 * no arguments and fields can be filled in afterwards.
 */
data class VideoListBean(
    var id: String? = null,
    var briefIntroduction: String? = null,
    var url: String? = null,
    var spuId: String? = null,
    var picUrl: String? = null,
    var title: String? = null,
    var createUserName: String? = null,
    var createUser: String? = null,
    var del: Boolean? = false,
    var gmtCreate: String? = null,
    var gmtModified: String? = null,
    var topNum: Int? = null,
    var stepNum: Int? = null,
    var shareNum: Int? = null,
    var commentNum: Int? = null,
    var type: Int? = null,
    var status: Int? = null,
    var videoId: String? = null,
    var videoNumId: String? = null
)
