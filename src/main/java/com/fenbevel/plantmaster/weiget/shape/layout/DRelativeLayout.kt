package com.fenbevel.plantmaster.weiget.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Shape 布局的基类：带四个参数构造方法的 RelativeLayout
 */
open class DRelativeLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes)
