/*
 * Shows a bottom popup for entering an order remark. The close button dismisses it. The commit
 * button passes et_remark's current text to the callback from setPayClickListener, then dismisses.
 * initView is empty, so onCreate's only real work is the click wiring.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.lxj.xpopup.core.BottomPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

class OrderRemarkDialog(val mContext: Context) : BottomPopupView(mContext) {
    override fun onCreate() {
        super.onCreate()
        onViewClick()
        initView()
    }

    /**
     * 事件处理
     */
    private fun onViewClick() {
        val rlClose = findViewById<RelativeLayout>(R.id.rl_close)
        rlClose.setOnClickListener { dismiss() }

        val commit = findViewById<ShapeButton>(R.id.btn_commit)
        // setPayClickListener must be called before commit is tapped, because an unset lateinit
        // listener throws when read. An empty field gives an empty string.
        commit.clickNoRepeat {
            listener(findViewById<AppCompatEditText>(R.id.et_remark).text.toString())
            dismiss()
        }
    }

    /**
     * 备注提交事件
     */
    private lateinit var listener: (String) -> Unit

    /**
     * 设置事件
     */
    fun setPayClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * 初始化布局数据
     */
    private fun initView() {

    }

    override fun getImplLayoutId(): Int = R.layout.dialog_order_remark
}
