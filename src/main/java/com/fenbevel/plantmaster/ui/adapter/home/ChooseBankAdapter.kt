/*
 * Lists AreaInfoBean items as banks by their name field, using the area layout, and shows v_bg
 * only when isCheck is true.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.AreaInfoBean

//银行选择
class ChooseBankAdapter : BaseQuickAdapter<AreaInfoBean, BaseViewHolder>(R.layout.item_choose_area) {
    override fun convert(holder: BaseViewHolder, item: AreaInfoBean) {

        holder.setText(R.id.tv_name, item.name)

        holder.apply {
            // Visibility is set in both branches so recycled rows start clean. A new selection
            // appears only after the adapter is notified.
            if (item.isCheck) holder.setGone(R.id.v_bg, false)
            else holder.setGone(R.id.v_bg, true)
        }

    }
}
