/*
 * Chainable helpers for reading trimmed text, changing typeface style and paint flags, loading
 * asset fonts, measuring text, setting an end drawable and toggling the soft keyboard through
 * InputMethodManager.
 */
package com.fenbevel.plantmaster.extends_

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun TextView.get(): String {
  return this.text.toString().trim()
}

/**
 * Text made only of whitespace counts as empty, because get() trims it first.
 */
fun TextView.isNullOrEmpty(): Boolean {
  return this.get().isNullOrEmpty()
}


/**
 * 正常
 */
fun TextView.setNormal(): TextView {
  // Passing the style a second time lets TextView fake bold or skew when the family lacks that
  // variant.
  setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL), Typeface.NORMAL)
  invalidate()
  return this
}

/**
 * 加粗
 */
fun TextView.setBold(): TextView {
  setTypeface(Typeface.create(getTypeface(), Typeface.BOLD), Typeface.BOLD)
  invalidate()
  return this
}

/**
 * 斜形
 */
fun TextView.setItalic(): TextView {
  setTypeface(Typeface.create(getTypeface(), Typeface.ITALIC), Typeface.ITALIC)
  invalidate()
  return this
}

/**
 * 粗体斜形
 */
fun TextView.setBoldItalic(): TextView {
  setTypeface(Typeface.create(getTypeface(), Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC)
  invalidate()
  return this
}

/**
 * 删除线
 */
fun TextView.setDeleteLine(): TextView {
  // The OR keeps the existing flags, so strike-through and underline can be combined.
  paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
  return this
}

/**
 * 下划线
 */
fun TextView.setUnderLine(): TextView {
  paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
  return this
}


/**
 * 字体
 */
fun TextView.setFont(font: String): TextView {
  typeface = Typeface.createFromAsset(context.assets, font)
  return this
}

/**
 * 字体宽度
 */
fun TextView.fontWidth(): Float {
  return fontWidth(this.get())
}

/**
 * The width depends on the text size and typeface already set on the paint.
 */
fun TextView.fontWidth(text: String): Float {
  return paint.measureText(text)
}

/**
 * 字体高度
 */
fun TextView.fontHeight(): Float {
  val fm = paint.fontMetrics
  // Ascent is negative, so this difference is the full height of a line.
  return fm.descent - fm.ascent
}

/**
 * 右边设置图片
 */
fun TextView.drawableEnd(@DrawableRes resId:Int,padding:Int? = 0){
  val drawable = ContextCompat.getDrawable(context,resId)
  drawable?.let {
    // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is set
    // first. Start, top and bottom drawables are cleared.
    it.setBounds(0,0,it.minimumWidth,it.minimumHeight)
    padding?.let { compoundDrawablePadding = padding }
    this.setCompoundDrawables(null,null,it,null)
  }
}

/**
 * EditText 输入法开关
 */
fun EditText.showSoftInput(){
  // Taking focus first lets the input method attach to this field.
  requestFocus()
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  inputMethodManager.showSoftInput(this,0)
}

fun EditText.hideSoftInput(){
  clearFocus()
  // 隐藏软键盘
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  inputMethodManager.hideSoftInputFromWindow(windowToken,0)
}

/**
 * 隐藏输入法
 */
fun View.hideSoftInput(){
  clearFocus()
  // 隐藏软键盘
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  inputMethodManager.hideSoftInputFromWindow(windowToken,0)
}
