/*
 * Holds one image record: a path, a URL, numeric type and status codes, and creation time.
 */
package com.fenbevel.plantmaster.bean

data class ImageInfoBean (
        var id:Int,
        var type:Int,
        var status:Int,
        var picPath:String,
        var picType:Int,
        var picUrl:String,
        var createTime:String
)
