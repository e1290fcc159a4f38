/*
 * Describes one entry of a live list: ids, image URLs, text, status and share fields.
 */
package com.fenbevel.plantmaster.bean

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * or with only some fields set.
 */
data class LiveListBean (
        var id: String?=null,
        var roomId: String? =null,
        var videoId: String? =null,
        var type: Int? =null,
        var headUrl: String? =null,
        var picUrl: String? =null,
        var promptMessage: String? =null,
        var status: Int? =null,
        var title: String? =null,
        var name: String? =null,
        var deleted: String? =null,
        var liveTime: String? =null,
        var shareUrl: String? =null
)
