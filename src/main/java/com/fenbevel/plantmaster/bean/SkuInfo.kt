/*
 * Describes one SKU of a product: its specs, price, stock counts, picture and optional deduction
 * ratios.
 */
package com.fenbevel.plantmaster.bean

data class SkuInfo (
    var id : Int,
    var name : String,
    var specIds : String,
    var price : Double,
    var stockNum : Int,
    var picUrl : String,
    var skuSn : String,
    var skuStockNum : String,
    var greenDeduction : Double? = null,
    var rebateDedicationRatio : Double? = null
)
