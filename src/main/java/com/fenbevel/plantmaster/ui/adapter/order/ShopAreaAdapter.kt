/*
 * Binds ShopAddressBean addresses into item_address with consignee, phone, a joined address line
 * and icons chosen by defaulted.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.ShopAddressBean

class ShopAreaAdapter : BaseQuickAdapter<ShopAddressBean, BaseViewHolder>(R.layout.item_address) {

    override fun convert(holder: BaseViewHolder, item: ShopAddressBean) {
        holder.setText(R.id.tv_name, item.consigneeName)
        holder.setText(R.id.tv_phone, item.consigneeMobile)
        // The parts are joined with no separator between them.
        holder.setText(R.id.tv_address,"地址："+item.province + item.city + item.area + item.detailAddress)
        // Only the value 1 shows img_address and tv_default and hides img_address_a9; any other
        // value reverses all three.
        if (item.defaulted == 1) {
            holder.setGone(R.id.img_address, false)
            holder.setGone(R.id.tv_default, false)
            holder.setGone(R.id.img_address_a9, true)
        } else {
            holder.setGone(R.id.img_address, true)
            holder.setGone(R.id.tv_default, true)
            holder.setGone(R.id.img_address_a9, false)
        }
    }

}
