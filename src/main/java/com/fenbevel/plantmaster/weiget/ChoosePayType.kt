/*
 * A payment-method picker that inflates view_choose_pay, keeps its two radio buttons mutually
 * exclusive and records the chosen method in mPayType. Tapping a whole row checks that row's
 * button. The check-change listeners then update mPayType and uncheck the other button.
 * PAY_DEFAULT equals WX_TYPE, so the value reads as the WX choice until the other button is
 * checked.
 */
package com.fenbevel.plantmaster.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.layout
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat

class ChoosePayType @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Changes only when a button becomes checked after choosePayType has attached its listeners; a
     * check state set in the layout does not update it.
     */
    var mPayType = PAY_DEFAULT

    init {
        context.layout(R.layout.view_choose_pay, this, true)
        initListener()
        choosePayType()
    }

    private fun initListener() {
        setOnClickNoRepeat(
            findViewById<LinearLayout>(R.id.ll_pay_zhi), findViewById<LinearLayout>(R.id.ll_pay_wx)
        ) {
            when (it) {
                findViewById<View>(R.id.ll_pay_zhi) -> {
                    // A row tap only ever checks a button, never unchecks it, so tapping the row
                    // that is already selected does nothing.
                    if (!findViewById<AppCompatRadioButton>(R.id.rb_pay_type_zhi).isChecked)
                        findViewById<AppCompatRadioButton>(R.id.rb_pay_type_zhi).isChecked = true
                }
                findViewById<View>(R.id.ll_pay_wx) -> {
                    if (!findViewById<AppCompatRadioButton>(R.id.rb_pay_type_wx).isChecked)
                        findViewById<AppCompatRadioButton>(R.id.rb_pay_type_wx).isChecked = true
                }
            }
        }
    }

    private fun choosePayType() {
        findViewById<AppCompatRadioButton>(R.id.rb_pay_type_zhi).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mPayType = ZHIFUBAO_TYPE
                // Unchecking the other button fires its listener with isChecked false, which does
                // nothing, so the two listeners do not call each other in a loop.
                findViewById<AppCompatRadioButton>(R.id.rb_pay_type_wx).isChecked = !isChecked
            }

        }
        findViewById<AppCompatRadioButton>(R.id.rb_pay_type_wx).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mPayType = WX_TYPE
                findViewById<AppCompatRadioButton>(R.id.rb_pay_type_zhi).isChecked = !isChecked
            }

        }
    }

    fun setHideWx() {
        // Only hides the row; mPayType and the button's check state are left as they are.
        findViewById<LinearLayout>(R.id.ll_pay_wx).visibility = View.GONE
    }

    companion object {
        const val PAY_DEFAULT = 1
        const val WX_TYPE = 1
        const val ZHIFUBAO_TYPE = 2
    }

}
