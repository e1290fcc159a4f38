/*
 * Binds LiveListBean rows into item_to_promote. It loads the host avatar and the live-type image
 * with Glide, sets the name, and prefixes the time and theme with the labels 时间： and 主题：. It then
 * shows exactly one of two status labels.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.LiveListBean
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

//直播列表
class LiveListAdapter : BaseQuickAdapter<LiveListBean, BaseViewHolder>(R.layout.item_to_promote) {
    override fun convert(holder: BaseViewHolder, item: LiveListBean) {


        //头像
        Glide.with(context).load(item.headUrl).into(holder.getView<ShapeImageView>(R.id.img_head))

        //直播的类型
        Glide.with(context).load(item.picUrl).into(holder.getView<ImageView>(R.id.img_live_type))

        //用户的昵称
        holder.setText(R.id.tv_name,item.name)

        //直播时间
        holder.setText(R.id.tv_time,"时间：" + item.liveTime)

        //直播的主题
        holder.setText(R.id.tv_theme,"主题：" + item.title)

        //直播状态
        holder.setGone(R.id.tv_live_status,true)
        // Both labels are hidden first so a recycled row never shows two states at once.
        holder.setGone(R.id.tv_live_status_no,true)
        // Status 0 reveals tv_live_status, and any other value reveals tv_live_status_no. For
        // example, status 2 or -1 both show the second label.
        when (item.status) {
            0 -> {
                holder.setGone(R.id.tv_live_status, false)
            }
            else -> {
                holder.setGone(R.id.tv_live_status_no, false)
            }
        }

    }
}
