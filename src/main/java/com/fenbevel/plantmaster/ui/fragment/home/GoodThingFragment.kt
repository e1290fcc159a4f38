/*
 * Fragment showing a paged product list with an optional category filter row. initView asks for
 * page 1 and the category list, and hooks load-more to fetch the next page for mCategoryId. The
 * goods observer replaces or appends depending on mPage, and ends paging when a page has fewer
 * than 10 items. Tapping a category makes it the only checked one and reloads page 1 with its id.
 * The recommend button clears the selection and the filter. isShowType mirrors the category row's
 * visibility, which the classify control toggles.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.bean.OrderInfoBean
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.goods.GoodsDetailActivity
import com.fenbevel.plantmaster.ui.adapter.order.GoodsListAdapter
import com.fenbevel.plantmaster.ui.adapter.order.GoodsTypeAdapter
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsListViewModel
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

/**
 * 好物推荐
 */
class GoodThingFragment: BaseFragment<GoodsListViewModel>() {

    override fun layoutId():Int{
        return R.layout.fragment_good_thing
    }

    /**
     * Must match rv_choose_type visibility, so every place that shows or hides the row also sets
     * it. Otherwise the classify toggle would invert.
     */
    private var isShowType = false
    /**
     * Page number starting at 1. The observer treats 1 as replace and anything else as append.
     */
    private var mPage = 1
    /**
     * Category id reused by load-more. Recommend resets it, and a category tap sets it.
     */
    private var mCategoryId = ""
    private val mCpsGoodsAdapter by lazy { GoodsListAdapter() }
    private val mGoodsTypeAdapter by lazy { GoodsTypeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.getGoodsList(0, 1)
        mViewModel.getGoodsTypeList()
        requireView().findViewById<RecyclerView>(R.id.rv_choose_type).adapter = mGoodsTypeAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_cps_goods).adapter = mCpsGoodsAdapter
        mCpsGoodsAdapter.setEmptyView(R.layout.view_no_data)
        mCpsGoodsAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // mPage is raised before the request, so the observer sees a value above 1 and appends.
        mCpsGoodsAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            mViewModel.getGoodsList(0, mPage, categoryId = mCategoryId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each list is refetched only while it is still empty. Loaded lists are kept when the
        // fragment resumes.
        if (mCpsGoodsAdapter.data.isEmpty()) {
            mViewModel.getGoodsList(0, 1)
        }
        if (mGoodsTypeAdapter.data.isEmpty()) {
            mViewModel.getGoodsTypeList()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.goodsList.observe(this, { goodsList ->
            if (1 == mPage) {
                if (goodsList.isEmpty()) {
                    mActivity.showToast("暂无数据")
                } else {
                    // A non-empty first page collapses the category row, e.g. after a category is
                    // picked from it.
                    requireView().findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.GONE
                    isShowType = false
                }
                mCpsGoodsAdapter.setList(goodsList)
            } else {
                mCpsGoodsAdapter.addData(goodsList)
            }
            // Treats 10 as a full page. A page of 7 ends paging with the end view shown (false
            // means not gone), while a page of 10 allows another load-more.
            if (10 > goodsList.size) {
                mCpsGoodsAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mCpsGoodsAdapter.loadMoreModule.loadMoreComplete()
            }
        })

        mViewModel.typeList.observe(this, { goodTypeList ->
            mGoodsTypeAdapter.setList(goodTypeList)
        })

        adapterClick()
    }

    override fun onViewClick() {
        super.onViewClick()
        setOnClickNoRepeat(
            requireView().findViewById<ShapeButton>(R.id.btn_recommend),
            requireView().findViewById<LinearLayout>(R.id.ll_classify_type)
        ) {
            when (it) {
                // 推荐
                requireView().findViewById<ShapeButton>(R.id.btn_recommend) -> {
                    mPage = 1
                    mCategoryId = ""
                    // Clearing every flag lets any category be picked again, since the category
                    // tap ignores an item that is already checked.
                    mGoodsTypeAdapter.data.forEach { type -> type.isCheck = false }
                    mGoodsTypeAdapter.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.GONE
                    isShowType = false
                    // Reloads page 1 without a categoryId argument.
                    mViewModel.getGoodsList(0, 1)
                }
                // 分类
                requireView().findViewById<LinearLayout>(R.id.ll_classify_type) -> {
                    // Each press flips the row between shown and hidden and keeps isShowType in
                    // step.
                    if (!isShowType) {
                        isShowType = true
                        requireView().findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.VISIBLE
                    } else {
                        isShowType = false
                        requireView().findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.GONE
                    }
                }
            }

        }
    }

    private fun adapterClick(){
        mCpsGoodsAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val intent = Intent(activity, GoodsDetailActivity::class.java)
            // The id is read from the adapter's current data at the tapped position, so it follows
            // any replace or append made since.
            intent.putExtra("id", mCpsGoodsAdapter.data[position].id)
            mActivity.startActivity(intent)
        }
        mGoodsTypeAdapter.setOnItemClickListener { adapter, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val list = mGoodsTypeAdapter.data
            // Tapping the already checked category does nothing, so no duplicate reload is made.
            if (!list[position].isCheck) {
                updateItem(list, adapter, position)
                // Reset before the request so the filtered result replaces the list instead of
                // appending to it.
                mPage = 1
                mCategoryId = list[position].id
                mViewModel.getGoodsList(0, mPage, categoryId = mCategoryId)
            }
        }
    }

    /**
     * Single selection: clears the flag on every item, then sets it only at position and redraws
     * the whole list. The list is mGoodsTypeAdapter's data, typed here as OrderInfoBean.
     */
    private fun updateItem(
        list: MutableList<OrderInfoBean>,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        for (i in list) {
            i.isCheck = false
        }
        list[position].isCheck = true
        adapter.notifyDataSetChanged()
    }
}
