/*
 * Shows a promotion pager over a background image. initView loads the background and requests the
 * promotion URL. The promoteUrl observer then builds the pager from a PromoteFragment made with
 * the "mId" user id and the first URL. Two side controls jump the pager to a page, and the page
 * change listener swaps which arrow image is visible.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.ui.adapter.home.PromoteFragmentPageAdapter
import com.fenbevel.plantmaster.ui.fragment.home.PromoteFragment
import com.fenbevel.plantmaster.ui.viewmodel.home.PromoteViewModel

class PromoteActivity : BaseActivity<PromoteViewModel>() {
    private val mUserID: String by lazy { intent.getStringExtra("mId")?:"" }

    /**
     * One tab title, matching the single fragment built in createObserver.
     */
    private val mFragmentTab = arrayOf("a")


    override fun layoutId(): Int =R.layout.activity_promote

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val imgBg:ImageView = findViewById(R.id.img_bg)
        // Both caches are skipped, so the image is fetched again each time the screen opens.
        Glide.with(this).load("https://cdn.example/default/autumn_bg.jpg")
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imgBg)
        mViewModel.getPromoteUrl_2()
    }


    override fun createObserver() {
        super.createObserver()
        // Only the first element of the list is used, so each emission needs at least one URL;
        // each emission replaces the pager adapter with a new one.
        mViewModel.promoteUrl.observe(this){
            val fragmentList = mutableListOf<Fragment>(
                PromoteFragment.getInstance(mUserID,it[0])
            )
            val pagerPromote:ViewPager = findViewById(R.id.pager_promote)
            pagerPromote.adapter = PromoteFragmentPageAdapter(supportFragmentManager, fragmentList, *mFragmentTab)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        val rlLeft:RelativeLayout = findViewById(R.id.rl_left)
        val rlRight:RelativeLayout = findViewById(R.id.rl_right)
        // One no-repeat click handler serves both controls and tells them apart by comparing the
        // clicked view.
        arrayOf<View>(rlLeft, rlRight).setOnClickNoRepeat {
            when(it){
                rlLeft -> {
                    val pagerPromote:ViewPager = findViewById(R.id.pager_promote)
                    pagerPromote.currentItem = 0
                }
                rlRight -> {
                    val pagerPromote:ViewPager = findViewById(R.id.pager_promote)
                    pagerPromote.currentItem = 1
                }
            }
        }
        val pagerPromote:ViewPager = findViewById(R.id.pager_promote)
        pagerPromote.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Example: selecting page 0 hides the left arrow and shows the right one, and any
            // other position, such as 1, does the reverse, so only the arrow pointing toward the
            // other page is visible.
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    val imgLeft:ImageView = findViewById(R.id.img_left)
                    imgLeft.visibility = View.GONE

                    val imgRight:ImageView = findViewById(R.id.img_right)
                    imgRight.visibility = View.VISIBLE
                }else {
                    val imgLeft:ImageView = findViewById(R.id.img_left)
                    imgLeft.visibility = View.VISIBLE

                    val imgRight:ImageView = findViewById(R.id.img_right)
                    imgRight.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
