/*
 * Binds a gallery of URL strings, loading each URL into img with Glide. Rows ending in .mp4 also
 * show a VideoView and set it up with a fresh controller. The adapter keeps the player of the last
 * bound video row so pause, resume and release calls can reach it.
 */
package com.fenbevel.plantmaster.ui.adapter.order

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbevel.plantmaster.R
import me.hgj.jetpackmvvm.base.appContext
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class GoodsDetailAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_detail) {

    /**
     * Set when a video row binds, so it holds the player of the most recently bound video row.
     */
    private var mPlayer: VideoView? = null
    /**
     * Read when a video row binds, so setThumbUrl must be called before that row binds; a later
     * change does not reach a row that is already bound.
     */
    private var mThumbUrl: String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val img = holder.getView<ImageView>(R.id.img)
        Glide.with(context).load(item).into(img)
        if (item.endsWith(".mp4")){
            mPlayer = holder.getView(R.id.player)
            mPlayer?.setUrl(item)
            val controller = StandardVideoController(appContext)
            controller.addDefaultControlComponent("标题", false)
            mPlayer?.setVideoController(controller)
            holder.setGone(R.id.player, false)
            val thumb: ImageView = mPlayer!!.findViewById(R.id.thumb)
            Glide.with(context).load(mThumbUrl).placeholder(R.drawable.ic_logo).into(thumb)
        }else{
            holder.setGone(R.id.player, true)
        }
    }

    fun setThumbUrl(url: String){
        mThumbUrl = url
    }

    /**
     * These three calls act only on mPlayer; before any video row has bound it is null, and they
     * do nothing.
     */
    fun stopVideo(){
        mPlayer?.pause()
    }

    fun resumeVideo(){
        mPlayer?.resume()
    }

    fun releaseVideo(){
        mPlayer?.release()
    }

}
