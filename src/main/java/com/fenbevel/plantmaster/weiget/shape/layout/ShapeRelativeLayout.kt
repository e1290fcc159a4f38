/*
 * A relative container view that implements the IShape styling setters by routing each call to one
 * ShapeHelper owned by the view. The one-, two- and three-argument constructors supply null
 * attributes and zero style values and end in the four-argument constructor. That constructor
 * calls the DRelativeLayout constructor and then builds the helper with this view as its target.
 * The Normal, Pressed and NoEnable setter groups and setShape hold no state of their own, so every
 * styling value lives in the helper. Unlike the linear variant, this class is final.
 */
package com.fenbevel.plantmaster.weiget.shape.layout

import android.content.Context
import android.util.AttributeSet
import com.fenbevel.plantmaster.weiget.shape.helper.ShapeHelper
import com.fenbevel.plantmaster.weiget.shape.interfaces.IShape

class ShapeRelativeLayout : DRelativeLayout, IShape {
    /**
     * 形状帮助类
     */
    private var mShapeHelper: ShapeHelper? = null

    /**
     * Code-only creation: no attribute set, and a style attribute and style resource of 0.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    ) {
    }

    /**
     * Entry for a caller that supplies a style attribute; the style resource defaults to 0 before
     * the full constructor runs.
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
        // Must come after super, since the helper is handed this as the view it works on. It also
        // gets the same attrs, defStyleAttr and defStyleRes the superclass used.
        mShapeHelper = ShapeHelper(
            context,
            attrs,
            defStyleAttr,
            defStyleRes,
            this
        )
    }

    /**
     * Normal-state setters: per-corner and all-corner radius, per-side and all-side padding, fill
     * color, stroke color and width, and dash width and gap. Each passes its value straight to the
     * helper.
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
     * Pressed-state setters, matching the Normal group one for one.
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
     * NoEnable-state setters, matching the Normal group one for one. As with the other groups,
     * values reach the helper without any checking here.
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
     * Forwards to the helper's setShape. That helper is the same instance that collected all
     * earlier setter values for this view.
     */
    override fun setShape() {
        mShapeHelper!!.setShape()
    }
}
