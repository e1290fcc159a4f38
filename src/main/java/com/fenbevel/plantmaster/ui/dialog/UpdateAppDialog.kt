/*
 * Centered popup that shows update text and, once the user agrees, downloads an APK from updateUrl
 * with the appupdate DownloadManager while showing progress inline. onCreate fills in the text,
 * shows cancel when showCancel is true and wires the clicks. Agree hides itself, shows the
 * progress bar reset to 0 and starts the download. The listener then moves the bar and closes the
 * popup when it reaches 100 percent.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.view.NumberProgressBar
import com.lxj.xpopup.core.CenterPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.ui.activity.home.MainActivity
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

class UpdateAppDialog(private val mContext: Context, private val content : String, private val updateUrl : String, private val showCancel : Boolean) : CenterPopupView(mContext) {
    override fun onCreate() {
        findViewById<TextView>(R.id.tv_content).text = content
        // Cancel is only ever made visible here. When showCancel is false, the layout's own
        // visibility applies.
        if (showCancel) {
            findViewById<ShapeButton>(R.id.btn_cancel).visibility = View.VISIBLE
        }
        onViewClick()
    }

    private fun onViewClick() {
        setOnClickNoRepeat(
            findViewById<ShapeButton>(R.id.btn_agree),
            findViewById<ShapeButton>(R.id.btn_cancel)
        ) {
            when (it) {
                findViewById<ShapeButton>(R.id.btn_agree) -> {
                    // Hiding agree removes the only way to start a second download from this
                    // popup.
                    findViewById<ShapeButton>(R.id.btn_agree).visibility = View.GONE
                    startUpdate()
                }

                findViewById<ShapeButton>(R.id.btn_cancel) -> {
                    dismiss()
                }
            }

        }
    }

    // 开始下载
    private fun startUpdate() {
        findViewById<NumberProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<NumberProgressBar>(R.id.progress_bar).progress = 0
        // The builder is given an Activity. The cast throws ClassCastException if the popup was
        // built with a context that is not a MainActivity.
        val manager :DownloadManager.Builder = DownloadManager.Builder(mContext as MainActivity)
        manager.apkUrl(updateUrl)
            .apkName("植当家.apk")
            .smallIcon(R.drawable.ic_logo)
            .onDownloadListener(listenerAdapter)
            .build().download()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update_app
    }

    /**
     * Property initializers run during construction, before any click, so this listener already
     * exists when startUpdate passes it to the builder.
     */
    private val listenerAdapter = object : OnDownloadListenerAdapter() {
        /**
         * 更新下载进度
         * @param max    总进度
         * @param progress  当前进度
         */
        override fun downloading(max: Int, progress: Int) {
            // Percent from the raw counts, e.g. progress 2500 of max 10000 gives 25. Truncation
            // turns 99.9 into 99, so the popup closes only at full completion. A max of 0 gives
            // NaN, which toInt turns into 0.
            val curr = (progress.toDouble() / max.toDouble() * 100.0).toInt()
            findViewById<NumberProgressBar>(R.id.progress_bar).progress = curr
            if (curr == 100){
                dismiss()
            }
        }
    }
}
