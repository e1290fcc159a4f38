/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager2. A page position maps straight
 * to the list index, and the page count is the list size.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 创建ViewPage2的适配器方法
 */
class MyViewPage2Adapter(
    fragmentActivity: FragmentActivity,
    private var fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    val TAG: String = "MyViewPage2Adapter"
    private val mFragmentHashCodes = ArrayList<Long>()

    private val creatIds = HashSet<Long>()

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position throws IndexOutOfBoundsException, so getItemCount must stay in
        // step with this list.
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

}
