/*
 * Centered popup that draws the given content string as a 500x500 QR code bitmap into img_sun_code
 * when the popup is created.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.utils.ZXingUtil

/**
 * 推广分享二维码
 */
class SunCodeDialog(private val mContext: Context, private val content : String) : CenterPopupView(mContext) {
    override fun onCreate() {
        // The bitmap is built here rather than in the constructor because img_sun_code can only be
        // found once the layout is inflated.
        createPromoteCode()
    }
    private fun createPromoteCode() {
        val bitmap: Bitmap = ZXingUtil.createQRCodeBitmap(mContext, content, 500, 500)
        findViewById<ImageView>(R.id.img_sun_code).setImageBitmap(bitmap)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sun_code
    }
}
