/*
 * Binds paged GoodsInfoBean promotion rows into item_promotion_list with image, name, two-decimal
 * price, stock and a struck-through original price.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.extends_.setDeleteLine
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

class PromotionListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_promotion_list),

    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        val img: ShapeImageView = holder.getView(R.id.img)
        val tvOldPrice: TextView = holder.getView(R.id.tv_old_price)
        Glide.with(context).load(item.picUrl).into(img)
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_money_yuan, subTwoDot(item.price))

        // originPrice is set here with no check, and the visibility of tv_old_price is never
        // changed, so a zero value is still formatted and struck through.
        holder.setText(R.id.tv_old_price,"￥"+ subTwoDot(item.originPrice))
        tvOldPrice.setDeleteLine()

        holder.setText(R.id.tv_sale_num,item.stockNum)
    }

}
