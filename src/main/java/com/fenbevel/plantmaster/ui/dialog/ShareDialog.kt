/*
 * Bottom popup with three actions: cancel, the ll_share_wechat row and the ll_share_friends row.
 * Each share action calls ThirdUseUtil and then closes the popup. onCreate wires the clicks once
 * the layout from getImplLayoutId is inflated. The isMiniProgram flag picks which ThirdUseUtil
 * call each row makes and whether url or shareUrl is sent.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import com.lxj.xpopup.core.BottomPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

class ShareDialog(
    val mContext: Context,
    var title: String,
    var content: String,
    var url: String,
    private var isMiniProgram: Boolean? = false,
    var shareUrl: String? = ""
) : BottomPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()
        onViewClick()
        initView()
    }

    private fun onViewClick() {
        setOnClickNoRepeat(
            findViewById<ShapeButton>(R.id.btn_cancel),
            findViewById<LinearLayout>(R.id.ll_share_wechat),
            findViewById<LinearLayout>(R.id.ll_share_friends)
        ) {
            // The clicked view is matched against a fresh findViewById for each id, so the
            // branches compare view identity.
            when (it) {
                findViewById<ShapeButton>(R.id.btn_cancel) -> {
                    dismiss()
                }

                findViewById<LinearLayout>(R.id.ll_share_wechat) -> {
                    // isMiniProgram is nullable, and null takes the same branch as false.
                    if (isMiniProgram == true) {
                        ThirdUseUtil.wxShareMiniProgram(
                            mContext,
                            title,
                            content,
                            url
                        )
                    } else {
                        // The trailing false here and true in the friends branch is the only
                        // argument that separates the two non-mini-program shares.
                        ThirdUseUtil.wxShareWebPage(mContext, title, content, url, false)
                    }
                    dismiss()
                }

                findViewById<LinearLayout>(R.id.ll_share_friends) -> {
                    if (isMiniProgram == true) {
                        // In mini-program mode the friends row sends shareUrl with empty content
                        // instead of url. A null shareUrl becomes an empty string.
                        ThirdUseUtil.wxShareWebPage(mContext, title, "", shareUrl ?: "", true)
                    } else {
                        ThirdUseUtil.wxShareWebPage(mContext, title, content, url, true)
                    }
                    dismiss()
                }
            }

        }
    }

    private fun initView() {
    }
}
