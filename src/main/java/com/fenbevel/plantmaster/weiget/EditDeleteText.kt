/*
 * An input row that inflates view_edit_delete, styles its EditText from the EditTextPwd
 * attributes, and shows a delete icon that clears the text. A TextWatcher switches the icon
 * between GONE and VISIBLE as the text becomes empty or non-empty. Clearing goes through setText,
 * so the same watcher hides the icon again. Styling runs once in init through private setters, and
 * callers read and write the text through getEtText and setEtText.
 */
package com.fenbevel.plantmaster.weiget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.layout

class EditDeleteText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {

    init {
        context.layout(R.layout.view_edit_delete, this, true)

        // Attributes are applied after inflation because each setter looks up et_info by id.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextPwd)
        val hintText = typedArray?.getString(R.styleable.EditTextPwd_hint_text)
        // Gravity defaults to END, so the text sits at the end of the field unless edText_gravity
        // is set.
        val edTextGravity = typedArray?.getInteger(R.styleable.EditTextPwd_edText_gravity, Gravity.END)
        val edTextColor = typedArray?.getColor(R.styleable.EditTextPwd_edText_color, 0)
        val edTextHintColor = typedArray?.getColor(R.styleable.EditTextPwd_edText_hint_color, 0)

        val maxLength = typedArray?.getInteger(R.styleable.EditTextPwd_edText_maxLength, 0)

        setEditHint(hintText)
        // A color of 0 counts as unset, so a fully transparent color cannot be applied through
        // these attributes; the layout's color stays instead.
        if (edTextColor != 0) {
            setTextColor(edTextColor!!)
        }
        if (edTextHintColor != 0) {
            setHintColor(edTextHintColor!!)
        }
        findViewById<EditText>(R.id.et_info).gravity = edTextGravity!!


        // With no edText_maxLength the length is 0, and LengthFilter(0) accepts no characters. A
        // value of 11, for example, caps input at 11 characters.
        setTextLength(maxLength!!)

        typedArray?.recycle()
        initShow()
        initListener()
    }

    private fun initShow() {
        findViewById<EditText>(R.id.et_info).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher fires only on changes, so before the first edit the icon's
                // visibility comes from the layout.
                if (null == s || s.isEmpty()) {
                    findViewById<ImageView>(R.id.img_delete).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.img_delete).visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.img_delete).setOnClickListener {
            // setText passes through the TextWatcher, so clearing the field also hides the icon.
            findViewById<EditText>(R.id.et_info).setText("")
        }
    }

    private fun setEditHint(text: CharSequence?): EditDeleteText {
        findViewById<EditText>(R.id.et_info).hint = text
        return this
    }

    private fun setTextColor(color: Int): EditDeleteText {
        findViewById<EditText>(R.id.et_info).setTextColor(color)
        return this
    }

    private fun setHintColor(color: Int): EditDeleteText {
        findViewById<EditText>(R.id.et_info).setHintTextColor(color)
        return this
    }

    private fun setTextLength(maxLength: Int): EditDeleteText {
        findViewById<EditText>(R.id.et_info).filters = arrayOf(InputFilter.LengthFilter(maxLength))
        return this
    }

    fun getEtText(): String {
        return findViewById<EditText>(R.id.et_info).text.toString()
    }

    fun setEtText(str:String?){
        // A null argument leaves the field empty, and the length filter also trims text set here.
        findViewById<EditText>(R.id.et_info).setText(str)
    }

}
