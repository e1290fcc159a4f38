/*
 * Pages come straight from fragments by position, and only the current fragment reaches RESUMED. A
 * position beyond titles gets a null title instead of throwing.
 */
package com.fenbevel.plantmaster.ui.adapter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 的 Fragment 适配器，titles 为各页标题（TabLayout 用）
 */
class PromoteFragmentPageAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private vararg val titles: String
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
