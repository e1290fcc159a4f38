/*
 * Shows notices one line at a time. setTextArraysAndClickListener rebuilds the lines and starts
 * cycling them, and releaseResources stops the cycling and clears the lines. A host calls
 * releaseResources when the view is no longer needed.
 */
package com.fenbevel.plantmaster.weiget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevel.plantmaster.databinding.MarqueeTextviewLayoutBinding

/**
 * 公告跑马灯：多条文字在 ViewFlipper 里每 3 秒切换一条，点击交给整个控件的点击事件
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = MarqueeTextviewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTextArraysAndClickListener(texts: Array<String>) {
        val flipper = binding.viewFlipper
        // Stopping and clearing first lets the method be called again without keeping old lines or
        // an old timer running.
        flipper.stopFlipping()
        flipper.removeAllViews()
        texts.forEach {
            val textView = TextView(context)
            textView.text = it
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.gravity = Gravity.CENTER_VERTICAL
            flipper.addView(textView)
        }
        // With one text the line stays still, and with an empty array the flipper has no child at
        // all.
        if (texts.size > 1) {
            flipper.flipInterval = 3000
            flipper.setInAnimation(context, android.R.anim.fade_in)
            flipper.setOutAnimation(context, android.R.anim.fade_out)
            flipper.startFlipping()
        }
    }

    fun releaseResources() {
        binding.viewFlipper.stopFlipping()
        binding.viewFlipper.removeAllViews()
    }
}
