/*
 * Turns text into a black-and-white QR code bitmap. ZXing encodes the content into a bit matrix
 * already scaled to width x height, and each set bit becomes a black pixel while each clear bit
 * becomes a white one.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object ZXingUtil {

    /**
     * 生成 width x height 的黑白二维码
     */
    fun createQRCodeBitmap(context: Context?, content: String?, width: Int, height: Int): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content ?: "", BarcodeFormat.QR_CODE, width, height, hints)
        // Pixels are row-major. With width 200, i = 450 reads matrix(50, 2).
        val pixels = IntArray(width * height) { i ->
            if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
