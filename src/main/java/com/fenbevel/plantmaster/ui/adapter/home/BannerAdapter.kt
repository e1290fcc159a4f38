/*
 * Binds each banner page to an ImageInfoBean by loading its picPath with Glide into the image view
 * of item_banner_home.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.ImageInfoBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.hgj.jetpackmvvm.base.appContext

//banner适配器
class BannerAdapter : BaseBannerAdapter<ImageInfoBean>() {

    override fun bindData(holder: BaseViewHolder<ImageInfoBean>, data: ImageInfoBean?, position: Int, pageSize: Int) {

        val mIvImageView = holder.findViewById<ImageView>(R.id.banner_image)

        // The load uses the application context, not the view's. A null data item makes Glide
        // receive a null source.
        Glide.with(appContext).load(data?.picPath).into(mIvImageView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_home
    }
}
