/*
 * Binds paged GoodsInfoBean rows (LoadMoreModule) into item_goods_list with image, name,
 * two-decimal price and stock. It adds an optional struck-through original price and, for type 1
 * items, an estimate block cl_cps. Every bind sets the visibility of each optional view.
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
import com.fenbevel.plantmaster.utils.NumberUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

class GoodsListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_goods_list),

    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        val img: ShapeImageView = holder.getView(R.id.img)
        val tvOldPrice: TextView = holder.getView(R.id.tv_old_price)
        Glide.with(context).load(item.picUrl).into(img)
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_money_yuan, subTwoDot(item.price))
        // The original price shows only when it is above zero, with a ￥ prefix and a
        // strikethrough; zero or a negative value hides it. The else branch is needed because rows
        // are recycled, and a reused row would otherwise keep the previous item's price.
        if (item.originPrice > 0.0) {
            holder.setGone(R.id.tv_old_price, false)
            holder.setText(R.id.tv_old_price,"￥"+ subTwoDot(item.originPrice))
            tvOldPrice.setDeleteLine()
        } else {
            holder.setGone(R.id.tv_old_price, true)
        }
        holder.setText(R.id.tv_sale_num,item.stockNum)

        // Type 1 shows the estimate, price minus ten times greenDeduction (NumberUtil.min
        // subtracts). With price 30.0 and greenDeduction 2.5 that is 30.0 - 25.0 = 5.0.
        if (item.type == 1) {
            holder.setGone(R.id.cl_cps, false)
            holder.setText(R.id.tv_cps_price,"预计￥${subTwoDot(NumberUtil.min(item.price, item.greenDeduction*10))}")
        } else {
            // Hidden for every type except 1.
            holder.setGone(R.id.cl_cps, true)
        }
    }

}
