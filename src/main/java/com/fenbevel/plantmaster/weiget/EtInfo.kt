/*
 * A text field that inflates view_et_info and applies the same EditTextPwd hint, color and
 * max-length attributes as EditDeleteText, but not gravity. When the text is empty its delete icon
 * is made INVISIBLE rather than GONE, so the icon keeps its space and the field does not shift as
 * it appears. The text can only be read back, through getEtText. The setters are private and run
 * once in init.
 */
package com.fenbevel.plantmaster.weiget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.layout

class EtInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {

        context.layout(R.layout.view_et_info, this, true)


        // obtainStyledAttributes accepts null attrs and then returns the defaults below. A view
        // built in code therefore gets no hint, keeps the layout's colors and gets a max length of
        // 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextPwd)
        val hintText = typedArray?.getString(R.styleable.EditTextPwd_hint_text)
        val edTextColor = typedArray?.getColor(R.styleable.EditTextPwd_edText_color, 0)
        val edTextHintColor = typedArray?.getColor(R.styleable.EditTextPwd_edText_hint_color, 0)
        val maxLength = typedArray?.getInteger(R.styleable.EditTextPwd_edText_maxLength, 0)

        setEditHint(hintText)
        // 0 is the default passed to getColor above and means the attribute was not set, so the
        // layout's color is kept.
        if (edTextColor != 0) {
            setTextColor(edTextColor!!)
        }
        if (edTextHintColor != 0) {
            setHintColor(edTextHintColor!!)
        }
        // LengthFilter(maxLength) drops typed characters beyond the limit; with the default of 0,
        // no text can be entered.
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
                if (null == s || s.isEmpty()) {
                    // INVISIBLE keeps the icon's space in the row. Before the first change, the
                    // icon's state comes from the layout.
                    findViewById<ImageView>(R.id.img_delete).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.img_delete).visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.img_delete).setOnClickListener {
            // Clearing triggers onTextChanged with empty text, which hides the icon.
            findViewById<EditText>(R.id.et_info).setText("")
        }
    }

    private fun setEditHint(text: CharSequence?): EtInfo {
        findViewById<EditText>(R.id.et_info).hint = text
        return this
    }

    private fun setTextColor(color: Int): EtInfo {
        findViewById<EditText>(R.id.et_info).setTextColor(color)
        return this
    }

    private fun setHintColor(color: Int): EtInfo {
        findViewById<EditText>(R.id.et_info).setHintTextColor(color)
        return this
    }

    private fun setTextLength(maxLength: Int): EtInfo {
        findViewById<EditText>(R.id.et_info).filters = arrayOf(InputFilter.LengthFilter(maxLength))
        return this

    }

    fun getEtText(): String {
        // Returns an empty string, not null, when the field is empty.
        return findViewById<EditText>(R.id.et_info).text.toString()
    }

}
