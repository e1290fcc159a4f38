/*
 * Routing the helper through the private constructor lets the delegation and init share one
 * instance. Init then points the helper at this image view, so setShape styles it. Without a style
 * attribute, 0 is passed, so no default style is taken from the theme.
 */
package com.fenbevel.plantmaster.weiget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fenbevel.plantmaster.weiget.shape.helper.ShapeHelper
import com.fenbevel.plantmaster.weiget.shape.interfaces.IShape

/**
 * 可设置背景形状的 ImageView，IShape 的调用都交给 ShapeHelper
 */
class ShapeImageView private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    helper: ShapeHelper
) : AppCompatImageView(context, attrs, defStyleAttr), IShape by helper {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        this(context, attrs, defStyleAttr, ShapeHelper(context, attrs, defStyleAttr, 0, null))

    init {
        helper.view = this
    }
}
