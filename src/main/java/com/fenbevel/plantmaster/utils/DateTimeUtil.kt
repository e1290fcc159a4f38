/*
 * Converts times: 3723000 ms (1 h 2 min 3 s) gives "02:03". date2TimeStamp drops the milliseconds
 * and throws ParseException when the text does not match the pattern.
 */
package com.fenbevel.plantmaster.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeUtil {

    /**
     * 毫秒转 "mm:ss"，整小时部分不显示
     */
    @JvmStatic
    fun getMinuteSecond(ms: Long): String =
        String.format(Locale.getDefault(), "%02d:%02d", ms / 60000 % 60, ms / 1000 % 60)

    /**
     * 按 pattern 解析的时间转成秒级时间戳
     */
    @JvmStatic
    fun date2TimeStamp(date: String, pattern: String): String =
        (SimpleDateFormat(pattern, Locale.getDefault()).parse(date)!!.time / 1000).toString()
}
