/*
 * Video category record; only id and label must be passed to construct it.
 */
package com.fenbevel.plantmaster.bean

data class VideoTypeBean(
    var id: String,
    var label: String,
    var remark: String?=null,
    var reason: String?=null,
    var status: Int?=null
)
