/*
 * Binds GoodsInfoBean commodity rows into item_cps_commodity, setting the image through Glide, the
 * name, the price fixed to two decimals and stockNum.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView
import java.math.BigDecimal

class CpsGoodsAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_cps_commodity) {

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        val img: ShapeImageView = holder.getView(R.id.img)
        Glide.with(context).load(item.picUrl).into(img)
        holder.setText(R.id.tv_title, item.name)
        // The price is rebuilt from its string form and rounded away from zero to two places, so
        // 12.341 shows as 12.35 and 5.0 shows as 5.00.
        holder.setText(R.id.tv_money_yuan, BigDecimal(item.price.toString()).setScale(2,BigDecimal.ROUND_UP).toString())
        holder.setText(R.id.tv_sale_num,item.stockNum)
    }

}
