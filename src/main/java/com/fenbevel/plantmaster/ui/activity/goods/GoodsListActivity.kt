/*
 * Shows a paged goods list in one of two modes, chosen by the "activityType" intent extra and fed
 * by GoodsListViewModel's LiveData. initView picks the mode and requests the first page, and
 * initRecycler wires the goods and category lists. createObserver turns goodsList, typeList and
 * photoStr updates into adapter changes. mPage and mCategoryId hold the paging state: the
 * recommend button, a category tap and load-more each set them before asking for a page, and the
 * goodsList observer reads mPage to decide whether to replace or append.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.OrderInfoBean
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.ui.adapter.order.GoodsListAdapter
import com.fenbevel.plantmaster.ui.adapter.order.GoodsTypeAdapter
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsListViewModel
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

/**
 * 商品展开
 */
class GoodsListActivity : BaseActivity<GoodsListViewModel>() {

    override fun layoutId(): Int = R.layout.activity_good_list

    /**
     * Read lazily on first use in initView; a missing extra gives 0.
     */
    private val mActivityType: Int by lazy {
        intent.getIntExtra("activityType",0)
    }


    //商品类型  0 换购  1 积分自营
    private var mGoodsType = 0

    //是否显示隐藏类型
    private var isShowType = false

    //分页
    private var mPage = 1

    //分类id
    private var mCategoryId = ""

    private val mGoodsListAdapter: GoodsListAdapter by lazy { GoodsListAdapter() }
    private val mGoodsTypeAdapter: GoodsTypeAdapter by lazy { GoodsTypeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Only activityType 2 maps to mode 0 and loads the category list; any other value,
        // including a missing extra, gives mode 1.
        mGoodsType = if (mActivityType == 2) {
            mViewModel.getGoodsTypeList()
            findViewById<ActionBar>(R.id.ac_bar).setTitle("换购专区")
            0
        }else{
            findViewById<ActionBar>(R.id.ac_bar).setTitle("积分自营专区")
            1
        }
        mViewModel.getGoodsList(mGoodsType, 1)

        initRecycler()
    }


    override fun createObserver() {
        super.createObserver()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }

        // Each emission inflates a new header with the loaded image and adds it above the goods;
        // only mode 1 requests photos, in initRecycler.
        mViewModel.photoStr.observe(this, Observer {

            val topView = LayoutInflater.from(this)
                .inflate(R.layout.activity_good_list_top, null)
            val img: ImageView = topView.findViewById(R.id.img)


            Glide.with(this).load(it).into(img)
            mGoodsListAdapter.addHeaderView(topView)
        })

        mViewModel.goodsList.observe(this, Observer {
            // Page 1 replaces the list (first load, recommend button, category tap all reset mPage
            // to 1); later pages from load-more are appended.
            if (1 == mPage) {
                mGoodsListAdapter.setList(it);
            } else {
                mGoodsListAdapter.addData(it)
            }
            // A page with fewer than 10 items counts as the last one, e.g. 7 items ends load-more
            // while 10 keeps it enabled.
            if (10 > it.size) {
                mGoodsListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mGoodsListAdapter.loadMoreModule.loadMoreComplete()
            }
        })

        mViewModel.typeList.observe(this, Observer {
            mGoodsTypeAdapter.setList(it)
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        setOnClickNoRepeat(
            findViewById<ShapeButton>(R.id.btn_recommend),
            findViewById<LinearLayout>(R.id.ll_classify_type)
        ) {
            // Returns to the unfiltered first page: clears the category id and every check mark,
            // then hides the category list.
            if (it == findViewById<ShapeButton>(R.id.btn_recommend)) {
                mPage = 1
                mCategoryId = ""
                mGoodsTypeAdapter.data.forEach { type -> type.isCheck = false }
                mGoodsTypeAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.GONE
                mViewModel.getGoodsList(mGoodsType, 1)
            } else if (it == findViewById<LinearLayout>(R.id.ll_classify_type)) {
                // isShowType tracks whether the category list is shown, so each tap flips its
                // visibility.
                if (!isShowType) {
                    isShowType = true
                    findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.VISIBLE
                } else {
                    isShowType = false
                    findViewById<RecyclerView>(R.id.rv_choose_type).visibility = View.GONE
                }
            }
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv_choose_type).run {
            adapter = mGoodsTypeAdapter
        }

        findViewById<RecyclerView>(R.id.rv_cps_goods).run {
            adapter = mGoodsListAdapter
        }

        mGoodsListAdapter.setEmptyView(R.layout.view_no_data)

        // Mode 1 has no category bar and shows a photo header instead.
        if (mGoodsType == 1) {
            mViewModel.getPhotos()
            findViewById<LinearLayout>(R.id.ll_classify).visibility = View.GONE
        }

        //设置加载更多 加载样式为simple
        mGoodsListAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        //加载更多回调
        mGoodsListAdapter.loadMoreModule.setOnLoadMoreListener {
            // mPage is raised before the request so the observer appends; the current category
            // filter is kept.
            mPage++
            mViewModel.getGoodsList(mGoodsType, mPage,  categoryId = mCategoryId)
        }
        adapterClick()
    }

    private fun adapterClick() {
        mGoodsListAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            val intent = Intent(this, GoodsDetailActivity::class.java)
            intent.putExtra("id", mGoodsListAdapter.data[position].id)
            startActivity(intent)
        }

        // Tapping the already checked category does nothing; any other category becomes the filter
        // and reloads from page 1.
        mGoodsTypeAdapter.setOnItemClickListener { adapter, _, position ->

            if (isFastClick()) {
                return@setOnItemClickListener
            }
            val data = mGoodsTypeAdapter.data
            if (!data[position].isCheck) {
                updateItem(data, adapter, position)
                mPage = 1
                mCategoryId = data[position].id
                mViewModel.getGoodsList(mGoodsType, mPage, categoryId = mCategoryId)
            }
        }
    }

    /**
     * Leaves exactly one item checked, the one at position, then redraws the whole list.
     */
    private fun updateItem(
        data: MutableList<OrderInfoBean>,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        for (result in data) {
            result.isCheck = false
        }
        //更新需要选中的内容
        data[position].isCheck = true
        adapter.notifyDataSetChanged()
    }
}
