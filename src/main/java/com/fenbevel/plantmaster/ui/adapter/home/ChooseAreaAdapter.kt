/*
 * Lists AreaInfoBean items by areaName and shows the v_bg highlight only for the item whose
 * isCheck is true.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.AreaInfoBean

//地区选择适配器
class ChooseAreaAdapter : BaseQuickAdapter<AreaInfoBean, BaseViewHolder>(R.layout.item_choose_area) {
    override fun convert(holder: BaseViewHolder, item: AreaInfoBean) {

        holder.setText(R.id.tv_name, item.areaName)

        holder.apply {
            // Both branches set the visibility, so a recycled row never keeps another item's
            // highlight. Changing isCheck redraws a row only after the adapter is notified.
            if (item.isCheck) holder.setGone(R.id.v_bg, false)
            else holder.setGone(R.id.v_bg, true)
        }

    }
}
