/*
 * Each helper builds its URI with a string template and calls startActivity directly. No handler
 * check is made, so ActivityNotFoundException reaches the caller.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object ActivityManagerUtil {

    /**
     * 打开拨号界面
     */
    fun intentToDial(context: Context, phone: String?) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * 打开应用详情（设置）页面
     */
    fun intentToApplicationDetail(context: Context, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        context.startActivity(intent)
    }

    /**
     * 用浏览器打开链接
     */
    fun intentToBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
