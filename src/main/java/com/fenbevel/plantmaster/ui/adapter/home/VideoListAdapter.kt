/*
 * Binds VideoListBean rows into item_promotion_video. It loads the cover with Glide and sets the
 * title, author, creation time and intro. The share and like counts go through string templates,
 * so a null prints as "null". A like indicator and status colour follow the item's type.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.VideoListBean
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

/**
 * 视频列表
 */
class VideoListAdapter : BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.item_promotion_video) {

    override fun convert(holder: BaseViewHolder, item: VideoListBean) {


        //封面
        Glide.with(context).load(item.picUrl).into(holder.getView<ShapeImageView>(R.id.img_introduce))

        //视频的标题
        holder.setText(R.id.tv_title,item.title)

        //作者
        holder.setText(R.id.tv_name,item.createUserName)

        //时间
        holder.setText(R.id.tv_time,"${item.gmtCreate}")

        //简介
        holder.setText(R.id.tv_content,item.briefIntroduction)

        //分享人数
        holder.setText(R.id.tv_share_num,"${item.shareNum}")

        //点赞人数
        holder.setText(R.id.tv_give_num,"${item.topNum}")

        // Both like icons are hidden first so a recycled row can never show both.
        holder.setGone(R.id.img_give_no,true)
        holder.setGone(R.id.img_give_yes,true)
        // Type 1 shows img_give_yes with color_0C8C1B status text, and every other value falls to
        // the grey branch. For example, type 0 or 2 shows img_give_no with color_A9A9A9.
        when (item.type) {
            1 -> {//yes
                holder.setGone(R.id.img_give_yes, false)
                holder.setTextColorRes(R.id.tv_give_status, R.color.color_0C8C1B)
            }
            else -> {//no
                holder.setGone(R.id.img_give_no, false)
                holder.setTextColorRes(R.id.tv_give_status, R.color.color_A9A9A9)
            }
        }

    }

}
