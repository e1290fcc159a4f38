/*
 * Binds SearchProduct hot-search entries into item_search_hot, loading picUrl into the
 * ShapeImageView img through Glide and setting tv_title from title.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.SearchProduct
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

class SearchHotAdapter : BaseQuickAdapter<SearchProduct, BaseViewHolder>(R.layout.item_search_hot) {

    override fun convert(holder: BaseViewHolder, item: SearchProduct) {
        val img: ShapeImageView = holder.getView(R.id.img)
        Glide.with(context).load(item.picUrl).into(img)
        holder.setText(R.id.tv_title, item.title)
    }

}
