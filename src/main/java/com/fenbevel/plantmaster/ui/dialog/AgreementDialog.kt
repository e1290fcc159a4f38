/*
 * A bottom popup for the privacy policy and user agreement that reports the user's choice through
 * the optional mListener. Agree passes true and refuse passes false, and each closes the popup
 * first. When mListener is null, the choice is not reported. initAgreement turns two bracketed
 * titles in the prompt text into tappable, accent-colored links that open WebActivity with a fixed
 * URL.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.lxj.xpopup.core.BottomPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.color
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import kotlinx.android.synthetic.main.dialog_agreement.view.*

/**
 * 隐私政策与用户协议弹窗
 */
class AgreementDialog(
    val mContext: Context,
    private val mListener: ((Boolean) -> Unit)? = null
) :
    BottomPopupView(mContext) {

    override fun onCreate() {
        onViewClick()
        initAgreement()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_agreement

    private fun onViewClick() {
        setOnClickNoRepeat(arrayOf(btn_refused, btn_agree, parent_view)) {
            when (it) {
                btn_agree -> {
                    dismiss()
                    mListener?.invoke(true)

                }
                btn_refused -> {
                    dismiss()
                    mListener?.invoke(false)
                }
                // parent_view is registered for clicks, but tapping it does nothing.
                parent_view -> {

                }
            }
        }
    }

    private fun initAgreement(){
        // The span offsets below are fixed character indices into this text, so rewording it means
        // recounting them.
        val txt = "你可阅读《隐私政策》和《用户协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
        val string = SpannableString(txt)
        // Range 4 to 10 (end exclusive) covers 《隐私政策》: indices 0 to 3 are 你可阅读, 《 is at 4 and 》 is
        // at 9.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("url", "https://app.company.example/license.html");
                mContext.startActivity(intent)
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same range is recolored with the app accent color.
        string.setSpan(
            ForegroundColorSpan(context.color(R.color.common_accent_color)),
            4,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Range 11 to 17 covers 《用户协议》: 和 sits at 10, 《 at 11 and 》 at 16.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("url", "https://company.example/user_agreement.html");
                mContext.startActivity(intent)
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(context.color(R.color.common_accent_color)),
            11,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_Agreement.text = string
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans, and
        // the links would not respond.
        tv_Agreement.movementMethod = LinkMovementMethod.getInstance()
    }

}
