/*
 * Setters only record values, and nothing is drawn until setShape runs. setShape needs view to be
 * set (the Shape widgets assign it in their init) and builds one GradientDrawable per state. A
 * setter called after setShape takes effect only on the next setShape. Values left unset in normal
 * as well fall back to zero radius, a transparent fill and stroke, and the view's existing
 * padding.
 */
package com.fenbevel.plantmaster.weiget.shape.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import com.fenbevel.plantmaster.weiget.shape.interfaces.IShape

/**
 * 保存正常、按下、不可用三种状态的形状参数，setShape() 时生成 StateListDrawable 设为 view 的背景；
 * 按下和不可用状态没设置的项沿用正常状态的值
 */
class ShapeHelper(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    var view: View?
) : IShape {

    /**
     * Holds one state's values. Null marks a value that was never set, so build and setShape can
     * fall back to normal.
     */
    private class State {
        // 左上、右上、右下、左下
        val radii = arrayOfNulls<Int>(4)
        // 左、上、右、下
        val padding = arrayOfNulls<Int>(4)
        var color: Int? = null
        var strokeColor: Int? = null
        var strokeWidth: Int? = null
        var dashWidth: Int? = null
        var dashGap: Int? = null
    }

    /**
     * Each state has its own object. The pressed and disabled ones are read with normal as the
     * fallback for every item.
     */
    private val normal = State()
    private val pressed = State()
    private val noEnable = State()

    override fun setNormalLeftTopRadius(radius: Int) { normal.radii[0] = radius }
    override fun setNormalRightTopRadius(radius: Int) { normal.radii[1] = radius }
    /**
     * Index 3, not 2, because the arrays run clockwise from top-left, so bottom-left is last.
     */
    override fun setNormalLeftBottomRadius(radius: Int) { normal.radii[3] = radius }
    override fun setNormalRightBottomRadius(radius: Int) { normal.radii[2] = radius }
    /**
     * Overwrites all four corners, including any single corner set earlier. A later corner setter
     * overrides that corner again.
     */
    override fun setNormalRadius(radius: Int) { normal.radii.fill(radius) }
    override fun setNormalLeftPadding(padding: Int) { normal.padding[0] = padding }
    override fun setNormalTopPadding(padding: Int) { normal.padding[1] = padding }
    override fun setNormalRightPadding(padding: Int) { normal.padding[2] = padding }
    override fun setNormalBottomPadding(padding: Int) { normal.padding[3] = padding }
    override fun setNormalPadding(padding: Int) { normal.padding.fill(padding) }
    override fun setNormalColor(color: Int) { normal.color = color }
    override fun setNormalStrokeColor(color: Int) { normal.strokeColor = color }
    override fun setNormalStrokeWidth(strokeWidth: Int) { normal.strokeWidth = strokeWidth }
    override fun setNormalDashWidth(dashWidth: Int) { normal.dashWidth = dashWidth }
    override fun setNormalDashGap(dashGap: Int) { normal.dashGap = dashGap }

    override fun setPressedLeftTopRadius(radius: Int) { pressed.radii[0] = radius }
    override fun setPressedRightTopRadius(radius: Int) { pressed.radii[1] = radius }
    override fun setPressedLeftBottomRadius(radius: Int) { pressed.radii[3] = radius }
    override fun setPressedRightBottomRadius(radius: Int) { pressed.radii[2] = radius }
    override fun setPressedRadius(radius: Int) { pressed.radii.fill(radius) }
    override fun setPressedLeftPadding(padding: Int) { pressed.padding[0] = padding }
    override fun setPressedTopPadding(padding: Int) { pressed.padding[1] = padding }
    override fun setPressedRightPadding(padding: Int) { pressed.padding[2] = padding }
    override fun setPressedBottomPadding(padding: Int) { pressed.padding[3] = padding }
    override fun setPressedPadding(padding: Int) { pressed.padding.fill(padding) }
    override fun setPressedColor(color: Int) { pressed.color = color }
    override fun setPressedStrokeColor(color: Int) { pressed.strokeColor = color }
    override fun setPressedStrokeWidth(strokeWidth: Int) { pressed.strokeWidth = strokeWidth }
    override fun setPressedDashWidth(dashWidth: Int) { pressed.dashWidth = dashWidth }
    override fun setPressedDashGap(dashGap: Int) { pressed.dashGap = dashGap }

    override fun setNoEnableLeftTopRadius(radius: Int) { noEnable.radii[0] = radius }
    override fun setNoEnableRightTopRadius(radius: Int) { noEnable.radii[1] = radius }
    override fun setNoEnableLeftBottomRadius(radius: Int) { noEnable.radii[3] = radius }
    override fun setNoEnableRightBottomRadius(radius: Int) { noEnable.radii[2] = radius }
    override fun setNoEnableRadius(radius: Int) { noEnable.radii.fill(radius) }
    override fun setNoEnableLeftPadding(padding: Int) { noEnable.padding[0] = padding }
    override fun setNoEnableTopPadding(padding: Int) { noEnable.padding[1] = padding }
    override fun setNoEnableRightPadding(padding: Int) { noEnable.padding[2] = padding }
    override fun setNoEnableBottomPadding(padding: Int) { noEnable.padding[3] = padding }
    override fun setNoEnablePadding(padding: Int) { noEnable.padding.fill(padding) }
    override fun setNoEnableColor(color: Int) { noEnable.color = color }
    override fun setNoEnableStrokeColor(color: Int) { noEnable.strokeColor = color }
    override fun setNoEnableStrokeWidth(strokeWidth: Int) { noEnable.strokeWidth = strokeWidth }
    override fun setNoEnableDashWidth(dashWidth: Int) { noEnable.dashWidth = dashWidth }
    override fun setNoEnableDashGap(dashGap: Int) { noEnable.dashGap = dashGap }

    override fun setShape() {
        // Without a view there is nothing to style, so the call returns at once.
        val v = view ?: return
        val drawable = StateListDrawable()
        // StateListDrawable uses the first entry that matches, so order matters. The empty set
        // matches any state and must come last. A view that is both disabled and pressed gets the
        // disabled shape.
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), build(noEnable))
        drawable.addState(intArrayOf(android.R.attr.state_pressed), build(pressed))
        drawable.addState(intArrayOf(), build(normal))
        v.background = drawable
        // Padding follows the same priority but is applied only here, once. Later press or enable
        // changes swap the background, not the padding.
        val current = if (!v.isEnabled) noEnable else if (v.isPressed) pressed else normal
        // Each side falls back from the current state to normal to the view's present padding. For
        // example, normal left 10 with pressed left unset gives left 10 when the view is pressed
        // at this call.
        v.setPadding(
            current.padding[0] ?: normal.padding[0] ?: v.paddingLeft,
            current.padding[1] ?: normal.padding[1] ?: v.paddingTop,
            current.padding[2] ?: normal.padding[2] ?: v.paddingRight,
            current.padding[3] ?: normal.padding[3] ?: v.paddingBottom
        )
    }

    private fun build(state: State) = GradientDrawable().apply {
        // There are eight values, an x and a y radius per corner, so index it / 2 picks the
        // corner. After setNormalRadius(8) and setPressedLeftTopRadius(2), pressed gets [2, 2, 8,
        // 8, 8, 8, 8, 8].
        cornerRadii = FloatArray(8) { (state.radii[it / 2] ?: normal.radii[it / 2] ?: 0).toFloat() }
        setColor(state.color ?: normal.color ?: Color.TRANSPARENT)
        // Width 0 draws no stroke, and dash width 0 draws a solid line rather than a dashed one.
        setStroke(
            state.strokeWidth ?: normal.strokeWidth ?: 0,
            state.strokeColor ?: normal.strokeColor ?: Color.TRANSPARENT,
            (state.dashWidth ?: normal.dashWidth ?: 0).toFloat(),
            (state.dashGap ?: normal.dashGap ?: 0).toFloat()
        )
    }
}
