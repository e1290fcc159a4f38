/*
 * Holds one promotion group's sort order, cover and title picture URLs, type and name.
 */
package com.fenbevel.plantmaster.bean

data class MovingGoods (
        //排序id
        var sortNum:Int,

        var  coverPicUrl:String,

        var titlePicUrl:String,

        var promotionGroupType:String,

        var promotionGroupName:String

)
