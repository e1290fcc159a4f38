/*
 * Going through toString keeps the short decimal form, so plu(0.1, 0.2) gives 0.3, where plain
 * Double addition gives 0.30000000000000004.
 */
package com.fenbevel.plantmaster.utils

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 金额的加减（plu 加、min 减）用 BigDecimal 计算，避免 Double 的精度误差
 */
object NumberUtil {

    fun plu(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).add(BigDecimal(v2.toString())).toDouble()

    fun min(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString())).toDouble()

    fun format(value: BigDecimal, pattern: String): String = DecimalFormat(pattern).format(value)
}
