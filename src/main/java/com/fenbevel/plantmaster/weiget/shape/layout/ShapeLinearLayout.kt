/*
 * A relative container view that implements the IShape styling setters by handing every one of
 * them to one ShapeHelper built in its constructor. The three shorter constructors fill in a null
 * attribute set and zero style values, then chain to the four-argument constructor. That
 * constructor runs the DLinearLayout constructor first and only then creates the helper, passing
 * this view as its target. The setters fall into groups for the Normal, Pressed and NoEnable
 * states, plus setShape. None of them keeps state of its own, so all styling values live in the
 * helper. The class is open, so subclasses inherit this delegation unchanged.
 */
package com.fenbevel.plantmaster.weiget.shape.layout

import android.content.Context
import android.util.AttributeSet
import com.fenbevel.plantmaster.weiget.shape.helper.ShapeHelper
import com.fenbevel.plantmaster.weiget.shape.interfaces.IShape

open class ShapeLinearLayout : DLinearLayout, IShape {
    /**
     * 形状帮助类
     */
    private var mShapeHelper: ShapeHelper? = null

    /**
     * Creation from code alone: attrs is null, and both style values become 0 on the way down the
     * chain.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    ) {
    }

    /**
     * Path for a caller that supplies a style attribute; defStyleRes is fixed at 0 before the full
     * constructor runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    ) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Built only after super returns, because it receives this as the view it styles. It gets
        // the same attrs and style values the superclass saw, so both read one attribute source.
        mShapeHelper = ShapeHelper(
            context,
            attrs,
            defStyleAttr,
            defStyleRes,
            this
        )
    }

    /**
     * Normal-state group: each corner radius or all four at once, padding per side or on all
     * sides, fill color, stroke color and width, and dash width and gap. Each setter forwards its
     * Int to the helper unchanged.
     */
    override fun setNormalLeftTopRadius(radius: Int) {
        mShapeHelper!!.setNormalLeftTopRadius(radius)
    }

    override fun setNormalRightTopRadius(radius: Int) {
        mShapeHelper!!.setNormalRightTopRadius(radius)
    }

    override fun setNormalLeftBottomRadius(radius: Int) {
        mShapeHelper!!.setNormalLeftBottomRadius(radius)
    }

    override fun setNormalRightBottomRadius(radius: Int) {
        mShapeHelper!!.setNormalRightBottomRadius(radius)
    }

    override fun setNormalRadius(radius: Int) {
        mShapeHelper!!.setNormalRadius(radius)
    }

    override fun setNormalLeftPadding(padding: Int) {
        mShapeHelper!!.setNormalLeftPadding(padding)
    }

    override fun setNormalTopPadding(padding: Int) {
        mShapeHelper!!.setNormalTopPadding(padding)
    }

    override fun setNormalRightPadding(padding: Int) {
        mShapeHelper!!.setNormalRightPadding(padding)
    }

    override fun setNormalBottomPadding(padding: Int) {
        mShapeHelper!!.setNormalBottomPadding(padding)
    }

    override fun setNormalPadding(padding: Int) {
        mShapeHelper!!.setNormalPadding(padding)
    }

    override fun setNormalColor(color: Int) {
        mShapeHelper!!.setNormalColor(color)
    }

    override fun setNormalStrokeColor(color: Int) {
        mShapeHelper!!.setNormalStrokeColor(color)
    }

    override fun setNormalStrokeWidth(strokeWidth: Int) {
        mShapeHelper!!.setNormalStrokeWidth(strokeWidth)
    }

    override fun setNormalDashWidth(dashWidth: Int) {
        mShapeHelper!!.setNormalDashWidth(dashWidth)
    }

    override fun setNormalDashGap(dashGap: Int) {
        mShapeHelper!!.setNormalDashGap(dashGap)
    }

    /**
     * Pressed-state group, mirroring the Normal setters one for one with the same argument
     * meanings.
     */
    override fun setPressedLeftTopRadius(radius: Int) {
        mShapeHelper!!.setPressedLeftTopRadius(radius)
    }

    override fun setPressedRightTopRadius(radius: Int) {
        mShapeHelper!!.setPressedRightTopRadius(radius)
    }

    override fun setPressedLeftBottomRadius(radius: Int) {
        mShapeHelper!!.setPressedLeftBottomRadius(radius)
    }

    override fun setPressedRightBottomRadius(radius: Int) {
        mShapeHelper!!.setPressedRightBottomRadius(radius)
    }

    override fun setPressedRadius(radius: Int) {
        mShapeHelper!!.setPressedRadius(radius)
    }

    override fun setPressedLeftPadding(padding: Int) {
        mShapeHelper!!.setPressedLeftPadding(padding)
    }

    override fun setPressedTopPadding(padding: Int) {
        mShapeHelper!!.setPressedTopPadding(padding)
    }

    override fun setPressedRightPadding(padding: Int) {
        mShapeHelper!!.setPressedRightPadding(padding)
    }

    override fun setPressedBottomPadding(padding: Int) {
        mShapeHelper!!.setPressedBottomPadding(padding)
    }

    override fun setPressedPadding(padding: Int) {
        mShapeHelper!!.setPressedPadding(padding)
    }

    override fun setPressedColor(color: Int) {
        mShapeHelper!!.setPressedColor(color)
    }

    override fun setPressedStrokeColor(color: Int) {
        mShapeHelper!!.setPressedStrokeColor(color)
    }

    override fun setPressedStrokeWidth(strokeWidth: Int) {
        mShapeHelper!!.setPressedStrokeWidth(strokeWidth)
    }

    override fun setPressedDashWidth(dashWidth: Int) {
        mShapeHelper!!.setPressedDashWidth(dashWidth)
    }

    override fun setPressedDashGap(dashGap: Int) {
        mShapeHelper!!.setPressedDashGap(dashGap)
    }

    /**
     * NoEnable-state group, again mirroring the Normal setters. This class does no range or sign
     * checking on any value it forwards.
     */
    override fun setNoEnableLeftTopRadius(radius: Int) {
        mShapeHelper!!.setNoEnableLeftTopRadius(radius)
    }

    override fun setNoEnableRightTopRadius(radius: Int) {
        mShapeHelper!!.setNoEnableRightTopRadius(radius)
    }

    override fun setNoEnableLeftBottomRadius(radius: Int) {
        mShapeHelper!!.setNoEnableLeftBottomRadius(radius)
    }

    override fun setNoEnableRightBottomRadius(radius: Int) {
        mShapeHelper!!.setNoEnableRightBottomRadius(radius)
    }

    override fun setNoEnableRadius(radius: Int) {
        mShapeHelper!!.setNoEnableRadius(radius)
    }

    override fun setNoEnableLeftPadding(padding: Int) {
        mShapeHelper!!.setNoEnableLeftPadding(padding)
    }

    override fun setNoEnableTopPadding(padding: Int) {
        mShapeHelper!!.setNoEnableTopPadding(padding)
    }

    override fun setNoEnableRightPadding(padding: Int) {
        mShapeHelper!!.setNoEnableRightPadding(padding)
    }

    override fun setNoEnableBottomPadding(padding: Int) {
        mShapeHelper!!.setNoEnableBottomPadding(padding)
    }

    override fun setNoEnablePadding(padding: Int) {
        mShapeHelper!!.setNoEnablePadding(padding)
    }

    override fun setNoEnableColor(color: Int) {
        mShapeHelper!!.setNoEnableColor(color)
    }

    override fun setNoEnableStrokeColor(color: Int) {
        mShapeHelper!!.setNoEnableStrokeColor(color)
    }

    override fun setNoEnableStrokeWidth(strokeWidth: Int) {
        mShapeHelper!!.setNoEnableStrokeWidth(strokeWidth)
    }

    override fun setNoEnableDashWidth(dashWidth: Int) {
        mShapeHelper!!.setNoEnableDashWidth(dashWidth)
    }

    override fun setNoEnableDashGap(dashGap: Int) {
        mShapeHelper!!.setNoEnableDashGap(dashGap)
    }

    /**
     * Delegates to the helper's setShape. It is the same helper instance that received every
     * earlier setter value on this view.
     */
    override fun setShape() {
        mShapeHelper!!.setShape()
    }
}
