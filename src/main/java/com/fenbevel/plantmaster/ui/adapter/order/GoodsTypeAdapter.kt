/*
 * Binds OrderInfoBean category tabs, showing each name. The v_bg highlight is visible only while
 * isCheck is true and is hidden otherwise, so a recycled row does not keep an old highlight.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.OrderInfoBean

class GoodsTypeAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
        holder.setText(R.id.tv_name,item.name)
        if (item.isCheck){
            holder.setGone(R.id.v_bg,false)
        }else{
            holder.setGone(R.id.v_bg,true)
        }
    }

}
