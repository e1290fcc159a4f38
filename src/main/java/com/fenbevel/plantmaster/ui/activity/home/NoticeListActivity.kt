/*
 * Lists notices and opens one in NoticeInfoActivity on tap. The list request starts in initView,
 * and its result reaches the adapter through the noticeList observer. A tap hands the chosen bean
 * to the detail screen as a parcelable extra.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.NoticeInfoBean
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.ui.adapter.home.NoticeListAdapter
import com.fenbevel.plantmaster.ui.viewmodel.home.NoticeViewModel
import com.fenbevel.plantmaster.weiget.ActionBar

class NoticeListActivity : BaseActivity<NoticeViewModel>() {
    private val mNoticeAdapter by lazy { NoticeListAdapter() }

    override fun layoutId(): Int =R.layout.activity_notice_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val rvNotice:RecyclerView = findViewById(R.id.rv_notice)
        rvNotice.adapter = mNoticeAdapter
        // Shown by the adapter whenever the list it holds is empty.
        mNoticeAdapter.setEmptyView(R.layout.view_no_data)
        mViewModel.getNoticeList_2()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.noticeList.observe(this) {
            // Each emission replaces the whole adapter list rather than appending to it.
            mNoticeAdapter.setList(it)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        val acBar:ActionBar = findViewById(R.id.ac_bar)
        acBar.setOnBackClickListener {
            finish()
        }
        mNoticeAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick())return@setOnItemClickListener
            val bean: NoticeInfoBean = mNoticeAdapter.data[position]
            val intent = Intent(this, NoticeInfoActivity::class.java).apply {
                // The key must match the one NoticeInfoActivity reads.
                putExtra("noticeInfoBean",bean)
            }
            startActivity(intent)
        }
    }
}
