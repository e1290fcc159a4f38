/*
 * Shows a bottom popup with a RecyclerView of strings fed through EditHeadAdapter. setHeadData
 * pushes a list into the same lazily created adapter that onCreate attaches. Tapping an item hands
 * that item's string to the callback set by setPayClickListener, and the popup then closes.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.ui.adapter.home.EditHeadAdapter

class EditHeadDialog(val mContext: Context) : BottomPopupView(mContext) {
    private val mHeadAdapter: EditHeadAdapter by lazy { EditHeadAdapter() }

    override fun onCreate() {
        super.onCreate()
        val rvHead = findViewById<RecyclerView>(R.id.rv_head)
        rvHead.adapter = mHeadAdapter
        onViewClick()
    }

    /**
     * 渲染数据
     */
    fun setHeadData(list: List<String>) {
        mHeadAdapter.setList(list)
    }

    /**
     * 事件处理
     */
    private fun onViewClick() {
        val rlClose = findViewById<RelativeLayout>(R.id.rl_close)
        rlClose.setOnClickListener { dismiss() }
        // The listener is lateinit, so setPayClickListener must run before any item is tapped, or
        // reading it throws.
        mHeadAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            listener(mHeadAdapter.data[position])
            dismiss()
        }
    }

    /**
     * 头像点击事件
     */
    private lateinit var listener: (String) -> Unit

    /**
     * 设置事件
     */
    fun setPayClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_head
}
