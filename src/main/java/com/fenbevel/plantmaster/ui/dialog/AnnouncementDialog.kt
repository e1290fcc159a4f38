/*
 * A centered popup that shows a notice title with HTML content. Agree saves the
 * "notShowAnnouncementDialog" flag as true through setToMMKV and closes the popup. Cancel opens
 * NoticeInfoActivity with the full NoticeInfoBean and then closes the popup.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.method.ScrollingMovementMethod

import com.lxj.xpopup.core.CenterPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.NoticeInfoBean
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.ui.activity.home.NoticeInfoActivity
import kotlinx.android.synthetic.main.dialog_announcement.view.*

class AnnouncementDialog(val mContext: Context,
                         var bean: NoticeInfoBean,
                         var title: String,
                         var content: String
) : CenterPopupView(mContext) {

    override fun onCreate() {
        tv_title.text = title
        // The scrolling movement method lets long content scroll inside the fixed-size TextView.
        tv_content.movementMethod = ScrollingMovementMethod.getInstance()
        // Html.fromHtml parses the markup, so tags are rendered as formatting and not shown as raw
        // text.
        tv_content.text = Html.fromHtml(content)
        onViewClick()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_announcement
    }

    private fun onViewClick() {
        setOnClickNoRepeat(arrayOf(btn_agree, btn_cancel)) {
            when (it) {
                btn_agree -> {
                    // Only this button writes the flag. Cancel leaves it unset.
                    setToMMKV(true, "notShowAnnouncementDialog")
                    dismiss()

                }
                btn_cancel -> {
                    val intent = Intent(mContext, NoticeInfoActivity::class.java)
                    intent.putExtra("noticeInfoBean", bean)
                    mContext.startActivity(intent)

                    dismiss()
                }
            }
        }
    }

}
