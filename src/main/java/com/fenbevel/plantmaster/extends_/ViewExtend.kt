/*
 * View and Context helpers for toasts, click throttling, layout inflation, colors and the status
 * bar height. Throttling rests on two file-level timestamps: one shared by every clickNoRepeat
 * listener, one used by isFastClick. So an accepted click on one view can block a click on
 * another.
 */
package com.fenbevel.plantmaster.extends_

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.fenbevel.plantmaster.utils.ToastUtil

private var lastClickTime = 0L
private var lastFastClickTime = 0L

fun Context.showToast(msg: String) {
    ToastUtil.showToast(this, msg)
}

/**
 * 防止重复点击：距上一次被接受的点击不足 interval 毫秒的点击被忽略（所有 View 共用一个时间）
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // The first click always passes, because lastClickTime starts at 0. With interval 500, a
        // click at t=1000 runs and one at t=1300 is dropped. Dropped clicks do not move the
        // timestamp, so a click at t=1550 runs.
        if (lastClickTime != 0L && currentTime - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = currentTime
        action(it)
    }
}

/**
 * 给多个 View 设置同一个防重复点击的监听
 */
fun setOnClickNoRepeat(vararg views: View?, interval: Long = 500, clickListener: (view: View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, clickListener) }
}

@JvmName("setOnClickNoRepeatArray")
fun setOnClickNoRepeat(views: Array<out View?>, interval: Long = 500, clickListener: (view: View) -> Unit) {
    setOnClickNoRepeat(*views, interval = interval, clickListener = clickListener)
}

@JvmName("setOnClickNoRepeatOnArray")
fun Array<out View?>.setOnClickNoRepeat(interval: Long = 500, clickListener: (view: View) -> Unit) {
    setOnClickNoRepeat(*this, interval = interval, clickListener = clickListener)
}

/**
 * 500 毫秒内的第二次点击算作快速点击
 */
fun Any.isFastClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Every call updates the timestamp, fast or not, so taps steadily 400 ms apart all count as
    // fast.
    val isFast = currentTime - lastFastClickTime < 500
    lastFastClickTime = currentTime
    return isFast
}

fun Context.layout(@LayoutRes id: Int, root: ViewGroup? = null, attach: Boolean = false): View =
    LayoutInflater.from(this).inflate(id, root, attach)

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * 状态栏高度（px）
 */
fun getStatusBarHeight(context: Context): Int {
    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Returns 0 when the platform has no status_bar_height dimen.
    return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
}

fun subTwoDot(value: Double): String = value.subTwoDot()
