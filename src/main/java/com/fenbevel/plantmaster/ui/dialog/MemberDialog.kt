/*
 * Shows a centered confirmation popup. onCreate fills the content text, can relabel the agree and
 * cancel buttons, and can reveal the cancel button. It then wires both buttons: agree runs
 * mListener before closing, and cancel only closes.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

class MemberDialog(
    val mContext: Context,
    var content: String,
    private var agreeText: String? = null,
    private var cancelText: String? = null,
    private var showCancelBtn: Boolean? = false,
    var mListener: (() -> Unit)? = null,
) : CenterPopupView(mContext) {

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_content).text = content
        // A null or empty label leaves the text that the layout gives the button.
        if (!agreeText.isNullOrEmpty()) {
            val agreeBtn = findViewById<ShapeButton>(R.id.btn_agree)
            agreeBtn.text = agreeText
        }
        if (!cancelText.isNullOrEmpty()) {
            val cancelBtn = findViewById<ShapeButton>(R.id.btn_cancel)
            cancelBtn.text = cancelText
        }

        // Comparing with true handles the nullable flag, so null acts like false and the cancel
        // button keeps its layout visibility.
        if (showCancelBtn == true) {
            val cancelBtn = findViewById<ShapeButton>(R.id.btn_cancel)
            cancelBtn.visibility = View.VISIBLE
        }

        onViewClick()
    }

    private fun onViewClick() {
        val agree = findViewById<ShapeButton>(R.id.btn_agree)
        val cancel = findViewById<ShapeButton>(R.id.btn_cancel)
        setOnClickNoRepeat(agree, cancel) {
            when (it) {
                agree -> {
                    // With a null mListener, agree does nothing except dismiss.
                    mListener?.invoke()
                    dismiss()
                }
                cancel -> {
                    dismiss()
                }
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_member
}
