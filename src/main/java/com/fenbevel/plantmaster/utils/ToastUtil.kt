/*
 * Shows centered toasts one at a time: the single stored toast is cancelled before a new one
 * replaces it, so rapid calls don't queue.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtil {
    private var mToast: Toast? = null

    fun showToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
        mToast?.cancel()
        mToast = Toast.makeText(context, text, duration)
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.show()
    }

}
