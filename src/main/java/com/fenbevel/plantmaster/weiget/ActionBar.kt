/*
 * A custom title bar that inflates include_actionbar into itself, fills its title and right-hand
 * text from the ActionBar XML attributes, and forwards taps on the back icon and the right text to
 * callbacks held in two fields. The setters return the same instance so calls can be chained.
 * Listeners may be set or replaced at any time, because the click handler reads the fields only
 * when a tap arrives.
 */
package com.fenbevel.plantmaster.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.layout
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat

class ActionBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Invoked for back-icon taps; while it is null, those taps do nothing.
     */
    private var mBackClickListener: ((View) -> Unit)? = null
    private var mRightClickListener: ((View) -> Unit)? = null

    init {
        if (context != null) {
            context.layout(R.layout.include_actionbar, this, true)
        }

        // Runs only when the view is built from XML. An absent attribute makes getString return
        // null, which leaves that TextView empty. The layout must already be inflated above, since
        // setTitle and setText look their views up by id.
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.ActionBar)
            typedArray?.run {
                val tvTitle = getString(R.styleable.ActionBar_title)
                val tvRight = getString(R.styleable.ActionBar_right_text)
                setTitle(tvTitle)
                setText(tvRight)
                recycle()
            }
        }

        initListener()

    }

    private fun initListener() {
        setOnClickNoRepeat(
            findViewById<ImageView>(R.id.iv_actionbar_back),
            findViewById<TextView>(R.id.tv_actionbar_right)
        ) {
            // The single shared handler tells the two views apart by comparing the tapped view
            // with a fresh lookup of each id.
            when (it) {
                findViewById<View>(R.id.iv_actionbar_back) -> mBackClickListener?.invoke(it)
                findViewById<View>(R.id.tv_actionbar_right) -> mRightClickListener?.invoke(it)
            }
        }
    }

    fun setTitle(title: CharSequence?): ActionBar {

        findViewById<TextView>(R.id.tv_actionbar_title).text = title

        return this
    }

    fun setTextVisible(isShow: Boolean): ActionBar {
        findViewById<TextView>(R.id.tv_actionbar_right).visibility =
            if (isShow) View.VISIBLE else View.GONE
        return this
    }

    fun setText(text: CharSequence?): ActionBar {
        findViewById<TextView>(R.id.tv_actionbar_right).text = text
        return this
    }

    /**
     * Unlike the other setters this returns Unit, so it can only end a chain.
     */
    fun setTextColor(color: Int) {
        findViewById<TextView>(R.id.tv_actionbar_right).setTextColor(color)
    }

    fun setOnBackClickListener(listener: ((View) -> Unit)?): ActionBar {

        mBackClickListener = listener

        return this
    }

    fun setOnRightClickListener(listener: ((View) -> Unit)?): ActionBar {

        mRightClickListener = listener

        return this
    }

}
