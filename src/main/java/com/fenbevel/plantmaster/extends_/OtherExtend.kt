/*
 * Extension helpers for MD5 hashing, building Gson objects, masking personal text, money and
 * decimal formatting, half-hour time slots, and lock-screen and foreground checks. The time
 * helpers work as a set. getTodayStartTime and getTodayEndTime return milliseconds since midnight,
 * and tranTime formats such an offset as an HH:mm label in GMT so that no zone shift is applied.
 */
package com.fenbevel.plantmaster.extends_

import android.app.ActivityManager
import android.content.Context
import android.graphics.BlurMaskFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.MaskFilterSpan
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.fenbevel.plantmaster.utils.NumberUtil
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import me.hgj.jetpackmvvm.ext.util.toJson
import android.app.KeyguardManager

fun Any.toMd5(): String{
    // Hashes the UTF-8 bytes of toString() and writes each byte as two uppercase hex digits,
    // giving 32 characters.
    return MessageDigest.getInstance("MD5").digest(this.toString().toByteArray()).joinToString(separator = "") {
        String.format("%02X", it)
    }
}

fun JsonObject.set(key:String,value:Any): JsonObject{
    // Each list element is serialized to JSON text and parsed back into a tree. Only Int stays
    // numeric, so Long, Double or Boolean values are stored as strings. Returns the receiver for
    // chaining.
    when (value) {
        is MutableList<*> -> {
            val array = JsonArray()
            value.forEach {
                array.add(JsonParser().parse(it.toJson()))
            }
            this.add(key,array)
        }
        is JsonObject -> {
            this.add(key,value)
        }
        is Int -> {
            this.addProperty(key,value)
        }
        else -> {
            this.addProperty(key,value.toString())
        }
    }
    return this
}
fun <T> List<T>.toJsonArray(): JsonArray {
    val array = JsonArray()
    this.forEach {
        array.add(JsonParser().parse(it.toJson()))
    }
    return array
}

/**
 * 隐藏手机号中间四位
 */
fun String.hideMobile():String{
    return if(this.length == 11){
        "${substring(0,3)}****${substring(7,11)}"
    }else{
        this
    }
}
/**
 * 隐藏姓名，只保留首字
 */
fun String.hideName():String{
    // A name of any length becomes its first character plus two stars, so a four-character name
    // comes back three long.
    return if(this.length > 1){
        "${substring(0,1)}**"
    }else{
        this
    }
}
/**
 * 隐藏身份证号中间部分
 */
fun String.hideIdCard():String{
    return if(this.length == 18){
        "${substring(0,3)}***********${substring(14,18)}"
    }else{
        this
    }
}
/**
 * 文本模糊
 */
fun String.blurMask(): SpannableString {
    val spanText = SpannableString(this)
    spanText.setSpan(
        MaskFilterSpan(BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL)),
        0,
        spanText.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spanText
}

/**
 * 金额转字符串，有小数时保留两位
 */
fun BigDecimal.toMoney(): String {
    // The pattern is chosen from the fractional part of the double value: 12.5 selects "0.00" and
    // 12 selects "0.##".
    val pattern = if(this.toDouble().mod(1.0) > 0.0){
        "0.00"
    }else{
        "0.##"
    }
    return NumberUtil.format(this, pattern)
}

fun Any.getTodayStartTime():Long{
    val calendar = Calendar.getInstance()
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val min = calendar.get(Calendar.MINUTE)
    // Rounds the current clock time up to the next half hour. 14:20 gives 14*3,600,000 + 30*60,000
    // = 52,200,000 (14:30), and 14:45 gives 54,000,000 (15:00).
    return hour.times(3600*1000) + (if(min>=30) 60 else 30)*60*1000L
}

fun Any.getTodayEndTime():Long{
    val calendar = Calendar.getInstance()
    val min = calendar.get(Calendar.MINUTE)
    val finalMin = if(min>=30) 60 else 30
    calendar.set(Calendar.MINUTE,0)
    calendar.add(Calendar.MINUTE,finalMin)
    val now = Calendar.getInstance()
    now.set(Calendar.HOUR_OF_DAY,20)
    now.set(Calendar.MINUTE,0)
    now.set(Calendar.SECOND,0)
    now.set(Calendar.MILLISECOND,0)
    // If the rounded slot is at or past 20:00 today, the end is 86,400,000 ms (24:00); otherwise
    // it is 72,000,000 ms (20:00). For example, 19:20 rounds to 19:30 and yields 72,000,000.
    return if(calendar.timeInMillis >= now.timeInMillis)24*3600*1000L else 72000*1000L
}

/**
 * 保留两位小数（不四舍五入）并转字符串
 */
fun Double.subTwoDot(): String {
    // Going through toString avoids the binary expansion of the double, and ROUND_DOWN truncates
    // toward zero, so -3.789 gives "-3.78".
    return BigDecimal(this.toString()).setScale(2, BigDecimal.ROUND_DOWN).toString()
}

/**
 * 屏幕是否锁定
 */
fun Context.isKeyguardLocked(): Boolean {
    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return keyguardManager.isKeyguardLocked
}
/**
 * App 是否在后台
 */
fun Context.isBackground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appProcesses = activityManager.runningAppProcesses
    // Only the entry named like the package decides. Any importance other than foreground counts
    // as background, and no matching entry yields false.
    appProcesses.forEach {
        if (it.processName == packageName) {
            return it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
    return false
}

/**
 * 获取周几
 */
fun Long.tranWeekName(): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> "周一"
        Calendar.TUESDAY -> "周二"
        Calendar.WEDNESDAY -> "周三"
        Calendar.THURSDAY -> "周四"
        Calendar.FRIDAY -> "周五"
        Calendar.SATURDAY -> "周六"
        Calendar.SUNDAY -> "周日"
        else -> ""
    }
}

fun Long.tranTime():String{
    val sdf = SimpleDateFormat().apply {
        timeZone = TimeZone.getTimeZone("GMT+0:00")
        applyPattern("HH:mm")
    }
    // A GMT formatter would wrap 86,400,000 ms round to "00:00", so a full day is special-cased as
    // "24:00".
    return if(this == 3600*24*1000L){
        "24:00"
    }else{
        return sdf.format(this)
    }
}
