/*
 * A bottom popup that shows the amount to pay and an optional description. It hands the payment
 * type selected in pay_choose to a callback. Tapping pay does not close the popup: the caller must
 * close it through setCancelDialog.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import kotlinx.android.synthetic.main.dialog_pay.view.*

/**
 * 支付方式
 */

class BottomPayDialog(
    mContext: Context,
    var payMoney: Double,
    var introduce: String? = ""
) : BottomPopupView(mContext) {
    // setPayClickListener must be called before pay is tapped, or reading this lateinit property
    // throws.
    private lateinit var listener: ((Int) -> Unit)

    override fun onCreate() {
        super.onCreate()
        onViewClick()
        initView()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_pay

    // The Double is printed as is, so 10.0 shows "10.0" and 12.5 shows "12.5".
    private fun initView() {
        //加载金额
        tv_oder_price.text = payMoney.toString()
        // When introduce is null or empty, the text from the layout stays in place.
        if (!introduce.isNullOrEmpty()) {
            tv_introduce.text = introduce.toString()
        }

    }

    private fun onViewClick() {
        rl_close.setOnClickListener {
            dismiss()
        }
        // clickNoRepeat with 3000 guards the button against repeated taps.
        btn_pay.clickNoRepeat(3000) {
            listener(pay_choose.mPayType)

        }
    }

    fun setPayClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
    fun setCancelDialog(){
        dismiss()
    }
}
