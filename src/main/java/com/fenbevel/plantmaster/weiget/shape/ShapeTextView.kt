/*
 * One ShapeHelper, created in the public constructors and handed to the private one, takes the
 * delegated IShape calls. After init gives it this text view, it sets the view's background and
 * padding. The default style attribute is the platform textViewStyle.
 */
package com.fenbevel.plantmaster.weiget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenbevel.plantmaster.weiget.shape.helper.ShapeHelper
import com.fenbevel.plantmaster.weiget.shape.interfaces.IShape

/**
 * 可设置背景形状的 TextView，IShape 的调用都交给 ShapeHelper
 */
class ShapeTextView private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    helper: ShapeHelper
) : AppCompatTextView(context, attrs, defStyleAttr), IShape by helper {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        this(context, attrs, defStyleAttr, ShapeHelper(context, attrs, defStyleAttr, 0, null))

    init {
        helper.view = this
    }
}
