/*
 * A centered popup that gives an ad two actions. Share closes this popup and opens a ShareDialog
 * built from the title, remark and video URL. Look sends the user to a destination chosen by
 * mAdJumpType and then closes the popup. Both buttons are wired once in onCreate through
 * setOnClickNoRepeat.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.content.Intent

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.goods.GoodsDetailActivity
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import kotlinx.android.synthetic.main.dialog_ad.view.*

class AdDialog(
    val mContext: Context, var title: String,
    var remark: String, var videoUrl: String,
    var mAdJumpType: Int, //1 h5 活动 2 商品
    var adJumpUrl: String,
    var spuId: String
) : CenterPopupView(mContext) {
    override fun onCreate() {
        // 点击事件
        onViewClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ad

    private fun onViewClick() {
        setOnClickNoRepeat(arrayOf(tv_share, tv_look)) {
            when (it) {
                tv_share -> {
                    // This popup is dismissed before the share popup is shown, so the two never
                    // stay open together.
                    dismiss()
                    XPopup.Builder(mContext).asCustom(
                        ShareDialog(
                            mContext, title, remark,
                            videoUrl
                        )
                    ).show()
                }
                tv_look -> {
                    // Type 1 sends adJumpUrl to WebActivity as "url", and type 2 sends spuId to
                    // GoodsDetailActivity as "id". Any other value, such as 0, only shows a toast.
                    when (mAdJumpType) {
                        1 -> {
                            val intent = Intent(mContext, WebActivity::class.java)
                            intent.putExtra("url", adJumpUrl);
                            mContext.startActivity(intent)
                        }
                        2 -> {
                            val intent = Intent(mContext, GoodsDetailActivity::class.java)
                            intent.putExtra("id", spuId)
                            mContext.startActivity(intent)
                        }
                        else -> {
                            mContext.showToast("暂未配置跳转")
                        }
                    }
                    // This runs after every branch, including the toast case, so tapping look
                    // always closes the popup.
                    dismiss()
                }
            }
        }
    }


}
