/*
 * Shows promotion groups in the green commodity layout, with only a cover image and the group
 * name.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.MovingGoods
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

class MovingGoodsAdapter : BaseQuickAdapter<MovingGoods, BaseViewHolder>(R.layout.item_green_commodity){

    override fun convert(holder: BaseViewHolder, item: MovingGoods) {
        val img: ShapeImageView = holder.getView(R.id.img)
        Glide.with(context).load(item.coverPicUrl).into(img)
        // The layout has a price area that MovingGoods fills with no data, so ll_price is hidden
        // on every bind.
        holder.setGone(R.id.ll_price,true)
        holder.setText(R.id.tv_title, item.promotionGroupName)
    }

}
