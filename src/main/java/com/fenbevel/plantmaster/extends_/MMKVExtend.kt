/*
 * Stores and reads values in the default MMKV instance under a key; Gson handles every value that
 * is not a Boolean, Int or String. Each function does nothing, or returns null, when defaultMMKV()
 * is null.
 */
package com.fenbevel.plantmaster.extends_

import android.content.Context
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * 以 key 存入 MMKV：Boolean、Int、String 原样保存，其他对象存为 JSON
 */
fun Any.setToMMKV(key: String) {
    val mmkv = MMKV.defaultMMKV() ?: return
    when (this) {
        is Boolean -> mmkv.encode(key, this)
        is Int -> mmkv.encode(key, this)
        is String -> mmkv.encode(key, this)
        else -> mmkv.encode(key, Gson().toJson(this))
    }
}

/**
 * The receiver is ignored; only value is stored.
 */
fun Any.setToMMKV(value: Any, key: String) {
    value.setToMMKV(key)
}

/**
 * 读取 key：String 原样返回，其他类型从 JSON 解析；没有值时为 null
 */
inline fun <reified T> Any.getFromMMKV(key: String): T? {
    val value = MMKV.defaultMMKV()?.getString(key, null) ?: return null
    // For T = String the stored text is returned as is. Any other T goes through Gson, so a
    // UserMember saved as JSON comes back as a UserMember.
    if (T::class == String::class) return value as T
    return Gson().fromJson(value, T::class.java)
}

fun Any.removeFromMMKV(key: String) {
    MMKV.defaultMMKV()?.removeValueForKey(key)
}

fun removeFromMMKV(context: Context, key: String) {
    context.removeFromMMKV(key)
}
