package com.fenbevel.plantmaster.weiget.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Shape 布局的基类：带四个参数构造方法的 LinearLayout
 */
open class DLinearLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes)
