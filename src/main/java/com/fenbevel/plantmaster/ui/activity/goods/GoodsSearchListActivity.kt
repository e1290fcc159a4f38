/*
 * Goods search screen. On start it asks the view model for discovery tags, hot products and search
 * history, then binds the hot and goods lists. Observers push loaded data into the adapters and
 * the two tag flows, and any goods result hides the initial panel sv_init_search. A search can
 * come from the button or from tapping a tag, and both go through beginSearch. Clearing the text
 * field reloads history and shows the panel again. Taps on either list open GoodsDetailActivity
 * with an "id" extra, taken from id for goods and from spuId for hot items.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.nex3z.flowlayout.FlowLayout
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.bean.SearchProduct
import com.fenbevel.plantmaster.extends_.hideSoftInput
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.layout
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.adapter.order.GoodsListAdapter
import com.fenbevel.plantmaster.ui.adapter.order.SearchHotAdapter
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsSearchViewModel
import kotlinx.android.synthetic.main.activity_goods_search_list.*

/**
 * description: 商品搜索列表
 */
class GoodsSearchListActivity : BaseActivity<GoodsSearchViewModel>() {

    private val mGoodsListAdapter by lazy { GoodsListAdapter() }
    private val mSearchHotAdapter by lazy { SearchHotAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.getSearchFind()
        mViewModel.getSearchProduct()
        mViewModel.getSearchHistory()
        initRecycler()
    }

    // Both lists show view_no_data when their data is empty, so an empty search result still shows
    // a placeholder.
    private fun initRecycler() {
        rv_search_hot.adapter = mSearchHotAdapter
        rv_cps_goods.adapter = mGoodsListAdapter
        mSearchHotAdapter.setEmptyView(R.layout.view_no_data)
        mGoodsListAdapter.setEmptyView(R.layout.view_no_data)
    }

    override fun createObserver() {
        super.createObserver()
        // Any goods emission hides the initial panel, even an empty list. The panel stays hidden
        // until the search text becomes empty again.
        mViewModel.goodsList.observe(this) {
            sv_init_search.visibility = View.GONE
            mGoodsListAdapter.setList(it)
        }

        mViewModel.searchHotList.observe(this) {
            mSearchHotAdapter.setList(it)
        }

        mViewModel.searchFindList.observe(this) {
            // addTags rebuilds the flow on each emission, so later lists replace the earlier tags
            // instead of adding to them.
            addTags(flow_find, it)
        }

        mViewModel.searchHistoryList.observe(this) {
            addTags(flow_history, it)
        }
    }

    override fun onViewClick() {
        setOnClickNoRepeat(rl_back, btn_search, ll_clear_history) {
            when (it) {
                rl_back -> finish()
                btn_search -> beginSearch(et_search.text.toString())
                //清空历史搜索记录
                ll_clear_history -> mViewModel.clearSearchHistory()
            }
        }

        mGoodsListAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val intent = Intent(this, GoodsDetailActivity::class.java)
            intent.putExtra("id", mGoodsListAdapter.data[position].id)
            startActivity(intent)
        }

        mSearchHotAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val intent = Intent(this, GoodsDetailActivity::class.java)
            // Hot items are keyed by spuId, not id, yet they go into the same "id" extra.
            intent.putExtra("id", mSearchHotAdapter.data[position].spuId)
            startActivity(intent)
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs only when the text becomes empty, for example after deleting the last
                // character. A null s gives false here. Non-empty edits leave the current results
                // as they are until a new search.
                if (s?.length == 0) {
                    //显示搜索历史
                    mViewModel.getSearchHistory()
                    sv_init_search.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    private fun addTags(flowLayout: FlowLayout, tagList: List<String>) {
        // Views are cleared first so that repeated calls do not stack duplicate tags.
        flowLayout.removeAllViews()
        if (tagList.isNotEmpty()) {
            for (tag: String in tagList) {
                var view = flowLayout.context.layout(R.layout.include_search_tag)
                view.findViewById<TextView>(R.id.tv_tag).text = tag
                view.setOnClickListener {
                    // setText fires onTextChanged with non-empty text, so the panel is not shown
                    // again. The selection then puts the cursor after the tag, for example at 4
                    // for a 4-character tag.
                    et_search.setText(tag)
                    et_search.setSelection(tag.length)
                    beginSearch(tag)
                }
                flowLayout.addView(view)
            }
        }
    }

    private fun beginSearch(searchStr: String) {
        // Only the empty string is rejected, so whitespace such as " " is still sent as a search.
        if (searchStr.isEmpty()) {
            showToast("请输入搜索内容")
            return
        }
        mViewModel.getGoodsList(2, 1, 30, searchStr = searchStr)
        // The keyboard is hidden only after a search is requested; an empty query leaves it open.
        et_search.hideSoftInput()
    }

    override fun layoutId(): Int = R.layout.activity_goods_search_list
}
