/*
 * Plain holder of payment amounts, type and order id.
 */
package com.fenbevel.plantmaster.bean

data class PushPayBean(
    var cashNum: Double,
    var isGreen: Int,
    var orderId: String,
    var payType: Int,
    var rewardNum: Double,
    var welfareNum: Double
)
