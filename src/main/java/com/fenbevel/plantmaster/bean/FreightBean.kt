package com.fenbevel.plantmaster.bean

/**
 * No field has a default or is nullable, so each one, including deleted, must be given.
 */
data class FreightBean(
    var id: String,
    var dest: String, //目的地
    var firstWeight: Double,//首重
    var firstFee: Double,//首重价格
    var continuousWeight: Double,//续重
    var continuousFee: Double,//续重价格
    var deleted: Int
)
