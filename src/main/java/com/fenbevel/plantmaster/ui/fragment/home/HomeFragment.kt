/*
 * Runs the home screen: a banner carousel, a scrolling notice ticker, three product lists, centre
 * and bottom images, and one-time popups, all filled from one home-info LiveData that the view
 * model reloads on every resume. initView binds the views and adapters, createObserver fills them
 * on each emission and registers item clicks, and onViewClick routes taps to other screens. The
 * system notification and both popups check notice ids stored in MMKV against incoming ids, and
 * the popups also check flags in ConstantsValue. A banner or product tap goes through
 * inTentGoodsDetail to the goods detail screen.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.bean.ImageInfoBean
import com.fenbevel.plantmaster.bean.NoticeInfoBean
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.ui.activity.goods.GoodsDetailActivity
import com.fenbevel.plantmaster.ui.activity.goods.GoodsListActivity
import com.fenbevel.plantmaster.ui.activity.goods.GoodsSearchListActivity
import com.fenbevel.plantmaster.ui.activity.goods.PromotionListActivity
import com.fenbevel.plantmaster.ui.activity.home.MainActivity
import com.fenbevel.plantmaster.ui.activity.home.NoticeListActivity
import com.fenbevel.plantmaster.ui.adapter.home.BannerAdapter
import com.fenbevel.plantmaster.ui.adapter.order.CpsGoodsAdapter
import com.fenbevel.plantmaster.ui.adapter.order.GreenGoodsAdapter
import com.fenbevel.plantmaster.ui.adapter.order.MovingGoodsAdapter
import com.fenbevel.plantmaster.ui.dialog.AnnouncementDialog
import com.fenbevel.plantmaster.ui.dialog.NoticeImgDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.HomeFmViewModel
import com.fenbevel.plantmaster.utils.NotificationMyUtil
import com.fenbevel.plantmaster.weiget.MarqueeTextView
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout
import com.zhpan.bannerview.BannerViewPager

class HomeFragment:BaseFragment<HomeFmViewModel>() {
    /**
     * Holds the last banner list passed to refreshData, so a page-click position indexes the same
     * items the banner shows.
     */
    private var rotationChart:List<ImageInfoBean> =mutableListOf()
    private lateinit var mBannerView: BannerViewPager<ImageInfoBean>

    private var centerImageUrl = ""

    /**
     * Lazy, so the instances bound to the RecyclerViews in initView are the same ones whose data
     * the click listeners in createObserver read.
     */
    private val mMovingGoodsAdapter:MovingGoodsAdapter by lazy {
        MovingGoodsAdapter()
    }

    private val mGreenGoodsAdapter:GreenGoodsAdapter by lazy {
        GreenGoodsAdapter()
    }

    private val mCpsGoodsAdapter:CpsGoodsAdapter by lazy {
        CpsGoodsAdapter()
    }

    override fun layoutId(): Int = R.layout.fragment_home

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBannerView = requireView().findViewById<BannerViewPager<ImageInfoBean>>(R.id.banner_view)
        mBannerView.apply {
            // create() is chained last, after the adapter, lifecycle and page-click listener are
            // set on the banner.
            setAdapter(BannerAdapter())
            setLifecycleRegistry(lifecycle)

            // The banner item's picUrl, not an id field, is sent as the goods detail id.
            setOnPageClickListener { _, position ->
                inTentGoodsDetail(rotationChart[position].picUrl)
            }.create()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_moving_goods).adapter = mMovingGoodsAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_green_goods).adapter = mGreenGoodsAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_cps_goods).adapter = mCpsGoodsAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen after returning from another activity and
        // re-runs the notification and popup checks in the observer.
        mViewModel.getHomeInfo_2()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.homeInfo.observe(this){
            rotationChart = it.rotationChart
            mBannerView.refreshData(it.rotationChart)
            // Notice titles keep the server order, so the ticker shows them in that order.
            val msgs = mutableListOf<String>()
            it.notice.forEach {
                msgs.add(it.noticeTitle)
            }
            requireView().findViewById<MarqueeTextView>(R.id.tv_notice).setTextArraysAndClickListener(msgs.toTypedArray())
            // Only the first notice, when there is one, drives the system notification.
            if (it.notice.isNotEmpty()) {
                showNotification(it.notice[0])
            }

            mGreenGoodsAdapter.setList(it.pmsSpuList)
            mCpsGoodsAdapter.setList(it.cpsSpuList)

            // Only the first activity picture is used; its picPath is loaded into the centre
            // image.
            if (it.activityPic.size>0){
                centerImageUrl = it.activityPic[0].picUrl
                Glide.with(this)
                    .load(it.activityPic[0].picPath)
                    .into(requireView().findViewById<ShapeImageView>(R.id.img_center))
            }

            // The centre image is hidden only when the promotion list is non-null and non-empty; a
            // null or empty list shows it. An empty list leaves the moving-goods adapter as it
            // was.
            if (it.promotionShowList != null){
                if(it.promotionShowList!!.size>0){
                    mMovingGoodsAdapter.setList(it.promotionShowList)
                    requireView().findViewById<ShapeImageView>(R.id.img_center).visibility = View.GONE
                }else{
                    requireView().findViewById<ShapeImageView>(R.id.img_center).visibility = View.VISIBLE
                }
            }else{
                requireView().findViewById<ShapeImageView>(R.id.img_center).visibility = View.VISIBLE
            }


            // The bottom image is loaded only when a bottom picture exists.
            if (it.bottomPic.isNotEmpty()) {
                Glide.with(this)
                    .load(it.bottomPic[0].picPath)
                    .into(requireView().findViewById<ShapeImageView>(R.id.img_bottom))
            }

            //首页通知
            if (it.popupNoticeList != null){
                if (it.popupNoticeList!!.size>0){
                    for (notice in it.popupNoticeList!!){
                        if (notice.type == 1){
                            // Type 1 notices open the image popup, every other type opens the text
                            // announcement; each helper keeps its own stored id and process flag.
                            showNoticeImgPopup(notice.id,notice.picUrl,notice.url)
                        }else{
                            showNoticePopup(notice,notice.id,notice.noticeTitle,notice.noticeContent)
                        }
                    }
                }
            }

        }

        mMovingGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()){
                return@setOnItemClickListener
            }
            val intent = Intent(mActivity, PromotionListActivity::class.java)
            // The promotion screen gets the tapped row's group type and title picture through
            // these two extras.
            intent.putExtra("promotionGroupType",mMovingGoodsAdapter.data[position].promotionGroupType)
            intent.putExtra("titlePicUrl",mMovingGoodsAdapter.data[position].titlePicUrl)
            startActivity(intent)
        }

        mGreenGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()){
                return@setOnItemClickListener
            }
            inTentGoodsDetail(mGreenGoodsAdapter.data[position].id)
        }

        mCpsGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()){
                return@setOnItemClickListener
            }
            inTentGoodsDetail(mCpsGoodsAdapter.data[position].id)
        }

    }

    /**
     * Posts the notification only when the notice id differs from the one stored under "noticeId",
     * which starts at 0. For example, with 5 stored and notice 7 arriving, 7 is stored and the
     * notification is posted, and the next resume with 7 does nothing. A notice with id 0 is never
     * posted on a fresh install. The title is used for both the notification title and text.
     */
    private fun showNotification(it: NoticeInfoBean) {
        val _id:Int = it.id
        var id:Int? = MMKV.defaultMMKV()?.getInt("noticeId", 0)
        if (id == null || _id != id){
            it.id.setToMMKV("noticeId")
            NotificationMyUtil.showNotification(mActivity,it.noticeTitle,it.noticeTitle)
        }
    }

    /**
     * A new announcement id is stored and resets "notShowAnnouncementDialog" to false, so a new
     * announcement ignores an earlier opt-out. For the same id, a stored true ends the call.
     * Either way, the ConstantsValue flag then allows at most one announcement dialog while that
     * flag stays false after the first.
     */
    private fun showNoticePopup(bean: NoticeInfoBean, i: Int, noticeTitle: String, noticeContent: String) {
        var id:Int? = MMKV.defaultMMKV()?.getInt("AnnouncementId", 0)
        if (id == null || i != id){
            i.setToMMKV("AnnouncementId")

            false.setToMMKV("notShowAnnouncementDialog")
        }else{
            // Missing MMKV falls back to false, which allows the dialog to show.
            val notShowAnnouncementDialog:Boolean = MMKV.defaultMMKV()?.getBoolean(
                "notShowAnnouncementDialog", false
            )?:false

            if (notShowAnnouncementDialog){
                return
            }
        }

        if (!ConstantsValue.isFirstOpenAnnouncementDialog){
            return
        }
        // The flag is cleared before showing, so later resumes in this process skip the dialog
        // even though the observer runs again.
        ConstantsValue.isFirstOpenAnnouncementDialog = false

        XPopup.Builder(mActivity).
        asCustom(
            AnnouncementDialog(
                mActivity,bean,noticeTitle,noticeContent,
            )
        ).show()
    }

    /**
     * Unlike the text announcement, there is no opt-out flag: an id equal to the stored
     * "NoticeImgId" always returns early. A new id is stored and shown once, subject to the
     * ConstantsValue flag.
     */
    private fun showNoticeImgPopup(
        i: Int,
        picUrl: String,
        url: String
    ) {
        var id:Int? = MMKV.defaultMMKV()?.getInt("NoticeImgId", 0)
        if (id == null || i != id){
            // The id is saved before the flag check, so a new id that arrives after the flag is
            // cleared is marked as seen without ever being shown.
            i.setToMMKV("NoticeImgId")
        }else{
            return
        }

        if (!ConstantsValue.isFirstOpenNoticeImgDialog){
            return
        }
        ConstantsValue.isFirstOpenNoticeImgDialog = false

        XPopup.Builder(mActivity).
        asCustom(
            NoticeImgDialog(
                mActivity,picUrl,url
            )
        ).show()
    }

    /**
     * GoodsDetailActivity receives the goods id in the "id" extra.
     */
    private fun inTentGoodsDetail(id:String){
        var intent = Intent(activity,GoodsDetailActivity::class.java)
        intent.putExtra("id",id)
        startActivity(intent)
    }

    override fun onViewClick() {
        super.onViewClick()
        // Five views share one debounced listener; the clicked view is matched by reference
        // against fresh findViewById lookups. The CPS "more" button casts the host to MainActivity
        // and switches it to main fragment index 1, so it assumes that host.
        arrayOf(requireView().findViewById<ShapeButton>(R.id.btn_green_more),requireView().findViewById<ShapeButton>(R.id.btn_cps_more),requireView().findViewById<ShapeLinearLayout>(R.id.ll_search),requireView().findViewById<ShapeImageView>(R.id.img_center),requireView().findViewById<MarqueeTextView>(R.id.tv_notice)).setOnClickNoRepeat {
            if (it == requireView().findViewById<ShapeLinearLayout>(R.id.ll_search)){
                var intent = Intent(mActivity,GoodsSearchListActivity::class.java)
                startActivity(intent)
            }else if (it == requireView().findViewById<ShapeImageView>(R.id.img_center)){
                // The centre image and the green "more" button send the same intent,
                // GoodsListActivity with activityType 1.
                val intent = Intent(mActivity,GoodsListActivity::class.java)
                intent.putExtra("activityType",1)
                startActivity(intent)
            }else if (it == requireView().findViewById<ShapeButton>(R.id.btn_green_more)){
                val intent = Intent(mActivity,GoodsListActivity::class.java)
                intent.putExtra("activityType",1)
                startActivity(intent)
            }else if (it == requireView().findViewById<ShapeButton>(R.id.btn_cps_more)){
                (mActivity as MainActivity).setMainFragment(1)
            }else if (it == requireView().findViewById<MarqueeTextView>(R.id.tv_notice)){
                startActivity(Intent(mActivity, NoticeListActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // view may be null by onDestroy, so the safe calls skip the ticker release when the view
        // is already gone.
        view?.findViewById<MarqueeTextView>(R.id.tv_notice)?.releaseResources()
    }
}
