/*
 * Hosts two child fragments, videos and live, in a ViewPager with a matching TabLayout, using the
 * titles in mFragmentTab. When it resumes, it calls onResume on both held children so they reload
 * their data.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.ui.adapter.home.PromoteFragmentPageAdapter
import com.fenbevel.plantmaster.ui.viewmodel.home.HomeFmViewModel

class ToPromoteFragment : BaseFragment<HomeFmViewModel>() {
    /**
     * The children are created once with this fragment and kept in fields so that onResume can
     * reach them directly.
     */
    private var videoFragment : PromoteVideoFragment = PromoteVideoFragment()
    private var liveFragment : PromoteLiveFragment = PromoteLiveFragment()

    private val mFragmentTab = arrayOf(
        "视频推广","直播中心"
    )

    override fun layoutId() = R.layout.fragment_to_promote

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val list = mutableListOf<BaseFragment<*>>(videoFragment,liveFragment)
        // Titles are passed to the adapter as varargs in the same order as the list, so page 0 is
        // videos and page 1 is live.
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter =  PromoteFragmentPageAdapter(
            mActivity.supportFragmentManager,
            list,
            *mFragmentTab
        )
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
            requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText(mFragmentTab[0])
        )
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab( requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText(mFragmentTab[1]))
        // This links tab selection and page swipes in both directions.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onViewClick() {
        super.onViewClick()


    }

    override fun onResume() {
        super.onResume()
        // For the video child, this sends the type and list requests again, so both children
        // refresh each time this fragment resumes.
        videoFragment.onResume()
        liveFragment.onResume()
    }





}
