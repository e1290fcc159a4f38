/*
 * Shows a centered popup that loads the image at content into img_notice with Glide. Tapping the
 * image starts WebActivity with url under the "url" extra, then closes the popup.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import com.fenbevel.plantmaster.ui.activity.home.WebActivity

class NoticeImgDialog(
    private val mContext: Context,
    private var content: String,
    private var url: String
) : CenterPopupView(mContext) {
    override fun onCreate() {
        // content is used as the image source, not as displayed text.
        Glide.with(mContext).load(content).into(findViewById<ImageView>(R.id.img_notice))
        findViewById<ImageView>(R.id.img_notice).clickNoRepeat {
            val intent = Intent(mContext, WebActivity::class.java);
            intent.putExtra("url", url)
            mContext.startActivity(intent)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_notice_img
}
