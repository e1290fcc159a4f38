/*
 * Binds GoodsInfoBean rows into item_green_commodity with image, name, price and stock, plus an
 * estimate block cl_cps that is shown only for type 1.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.utils.NumberUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView
import java.math.BigDecimal

class GreenGoodsAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_green_commodity) {

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        val img: ShapeImageView = holder.getView(R.id.img)
        Glide.with(context).load(item.picUrl).into(img)
        holder.setText(R.id.tv_title, item.name)
        // The price is built from its string form and rounded away from zero to two places, so
        // 8.001 becomes 8.01 and 8 becomes 8.00.
        holder.setText(R.id.tv_money_yuan, BigDecimal(item.price.toString()).setScale(2,BigDecimal.ROUND_UP).toString())
        holder.setText(R.id.tv_sale_num,item.stockNum)
        // Estimate is price - greenDeduction*10 (NumberUtil.min subtracts). With price 8.0 and
        // greenDeduction 0.5, that is 8.0 - 5.0 = 3.0. Other types hide cl_cps.
        if (item.type == 1) {
            holder.setGone(R.id.cl_cps, false)
            holder.setText(R.id.tv_cps_price,"预计￥${subTwoDot(NumberUtil.min(item.price, item.greenDeduction*10))}")
        } else {
            // Hiding it here is needed because rows are recycled; a row reused from a type 1 item
            // would otherwise keep that item's estimate.
            holder.setGone(R.id.cl_cps, true)
        }
    }

}
