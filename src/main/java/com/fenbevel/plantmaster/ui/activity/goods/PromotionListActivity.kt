/*
 * Lists the goods of one promotion group. It reads the group type and a title picture URL from the
 * launch intent, requests that group's goods, and fills the list when promotionGoods emits. A
 * missing type becomes an empty string, while a missing URL stays null and is handed to Glide as
 * it is. Tapping an item opens GoodsDetailActivity with the item id and the group type held by the
 * view model.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.ui.adapter.order.PromotionListAdapter
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsListViewModel
import kotlinx.android.synthetic.main.activity_promotion_list.*

/**
 * description: 商品促销列表
 */
class PromotionListActivity : BaseActivity<GoodsListViewModel>() {

    private val mPromotionListAdapter by lazy { PromotionListAdapter() }

    // Lazy, so the intent is read on first use in initView, after the activity already has its
    // intent.
    private val mPromotionGroupType: String by lazy {
        intent.getStringExtra("promotionGroupType") ?: ""
    }

    private val mPicUrl: String? by lazy {
        intent.getStringExtra("titlePicUrl")
    }

    override fun layoutId(): Int = R.layout.activity_promotion_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.getPromotionGoods(mPromotionGroupType)
        initRecycler()
    }

    override fun createObserver() {
        super.createObserver()

        // The back handler is registered here rather than in onViewClick.
        ac_bar.setOnBackClickListener { finish() }

        mViewModel.promotionGoods.observe(this) {
            mPromotionListAdapter.setList(it)
        }

        //设置图片
        Glide.with(this).load(mPicUrl).into(img_promotion_top)
    }

    override fun onViewClick() {
        super.onViewClick()

    }


    private fun initRecycler() {
        rv_promotion.adapter = mPromotionListAdapter
        mPromotionListAdapter.setEmptyView(R.layout.view_no_data)
        adapterClick()
    }

    private fun adapterClick() {
        //详情监听
        mPromotionListAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val intent = Intent(this, GoodsDetailActivity::class.java)
            intent.putExtra("id", mPromotionListAdapter.data[position].id)
            // This is the view model's promotionGroupType value at tap time, not
            // mPromotionGroupType from the intent, and it is null if that LiveData holds nothing.
            intent.putExtra("promotionGroupType", mViewModel.promotionGroupType.value)
            startActivity(intent)
        }
    }
}
