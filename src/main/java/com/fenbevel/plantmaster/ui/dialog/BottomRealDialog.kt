/*
 * A bottom popup that collects a real name and an ID number. In onCreate it caps the name field's
 * length at ConstantsValue.REAL_NAME converted to Int, then wires the close and commit buttons.
 * Commit checks that both fields are non-empty. It then passes the trimmed name and ID, in that
 * order, to the listener and closes the popup.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.text.InputFilter
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText

import com.lxj.xpopup.core.BottomPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

/**
 * 实名认证
 */
class BottomRealDialog(val mContext: Context) : BottomPopupView(mContext) {

    /**
     * This must be set through setPayClickListener before commit is tapped, or reading this
     * lateinit property throws.
     */
    private lateinit var listener: ((String, String) -> Unit)

    override fun onCreate() {
        super.onCreate()
        // The LengthFilter stops typing once the name reaches the REAL_NAME length.
        findViewById<AppCompatEditText>(R.id.et_name)
            .filters = arrayOf(InputFilter.LengthFilter(ConstantsValue.REAL_NAME.toInt()))
        onViewClick()
        initView()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_real


    private fun onViewClick() {
        findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeButton>(R.id.btn_commit).clickNoRepeat(3000) {

            // The check runs on untrimmed text, so a name of only spaces passes and reaches the
            // listener as an empty string.
            if (findViewById<AppCompatEditText>(R.id.et_name).text.isNullOrEmpty()
            ) {
                mContext.showToast("请输入您的姓名")
                // Returning here keeps the popup open, so the user can correct the field.
                return@clickNoRepeat
            } else if (findViewById<AppCompatEditText>(R.id.et_id_code).text.isNullOrEmpty()) {
                mContext.showToast("请输入您的身份证号")
                return@clickNoRepeat
            }
            listener.invoke(
                findViewById<AppCompatEditText>(R.id.et_name).text.toString().trim(),
                findViewById<AppCompatEditText>(R.id.et_id_code).text.toString().trim()
            )
            // The popup closes only after the listener has received the validated values.
            dismiss()
        }
    }

    /**
     * Despite its name, this registers the callback for the commit button.
     */
    fun setPayClickListener(listener: (String, String) -> Unit) {
        this.listener = listener
    }


    private fun initView() {
    }


}
