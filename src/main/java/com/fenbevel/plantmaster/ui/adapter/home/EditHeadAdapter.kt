/*
 * Shows avatar choices, where each String item is itself an image URL that Glide loads into the
 * row's img_head view.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

//修改头像适配器
class EditHeadAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_edit_head) {
    override fun convert(holder: BaseViewHolder, item: String) {

        //图片
        val view = holder.getView<ShapeImageView>(R.id.img_head)
        // context is the adapter's own property from BaseQuickAdapter, available once the adapter
        // is attached to a RecyclerView.
        Glide.with(context).load(item).into(view)

    }
}
