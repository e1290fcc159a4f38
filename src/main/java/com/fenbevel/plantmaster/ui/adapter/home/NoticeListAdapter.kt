/*
 * Shows each notice's title and creation time exactly as the bean holds them, with no formatting,
 * in item_notice.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.NoticeInfoBean

//公告的列表
class NoticeListAdapter : BaseQuickAdapter<NoticeInfoBean, BaseViewHolder>(R.layout.item_notice) {
    override fun convert(holder: BaseViewHolder, item: NoticeInfoBean) {

        holder.setText(R.id.tv_title,item.noticeTitle)

        holder.setText(R.id.tv_time,item.createTime)

    }
}
