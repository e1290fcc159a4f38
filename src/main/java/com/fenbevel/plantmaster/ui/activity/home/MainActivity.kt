/*
 * Hosts the app's main screen: a ViewPager2 holding four fragments, switched only by four bottom
 * tabs whose icon and text selection state are kept in step with the page. On creation it runs a
 * tap-through first-launch guide, starts the X5 web kernel, stores face SDK meta info and begins
 * preloading a reward video. On every resume it asks the view model for remote configs, and the
 * configs observer decides whether to show an update dialog and whether to clear stored web data.
 * Back must be pressed twice within 1.5 seconds to leave, and the reward-video cache is destroyed
 * with the activity.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.aliyunface.api.ZIMFacade
import com.kc.openset.ad.OSETRewardVideoCache
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.ui.adapter.home.MyViewPage2Adapter
import com.fenbevel.plantmaster.ui.fragment.home.GoodThingFragment
import com.fenbevel.plantmaster.ui.fragment.home.HomeFragment
import com.fenbevel.plantmaster.ui.fragment.home.MyFragment
import com.fenbevel.plantmaster.ui.fragment.home.ToPromoteFragment
import com.fenbevel.plantmaster.ui.viewmodel.home.MainViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.utils.ToastUtil

/***********************************************
 * 首页（主框架）
 ***********************************************/
class MainActivity : BaseActivity<MainViewModel>() {

    override fun layoutId(): Int {return R.layout.activity_main}
    /**
     * Milliseconds of the last back press that showed the exit toast; starting at 0 means the
     * first press always shows it.
     */
    private var backIntervalTime = 0L                // 点击返回键的时间
    /**
     * Filled in initViewData in tab order. Index i here, in mIvList, in mFragmentList and in both
     * icon arrays refers to the same tab, so all must keep the same length of four.
     */
    private val mTvList = ArrayList<TextView>()      // TextView集合
    private val mIvList = ArrayList<ImageView>()     // ImageView集合
    private val mFragmentList = ArrayList<Fragment>()      //fragment集合
    /**
     * Number of the guide image currently shown, 1 to 5; it becomes 6 after the last tap, where no
     * branch matches and taps do nothing.
     */
    private var mNewGuideImageCount = 1             // 新手引导图片计数
    /**
     * Lets an optional update dialog appear only once per activity instance, even though configs
     * are queried again on every resume.
     */
    private var mFirstShowUpdateDialog = true       // 首次显示版本更细

    /**
     * Highlighted icons by tab index, paired with mImgNotSelectedList in selectToChangeIvTvColor.
     */
    private var mImgSelectedList = intArrayOf(      // 底部选中icon图片集合
        R.drawable.ic_home_s,
        R.drawable.ic_welfare_s,
        R.drawable.ic_college_s,
        R.drawable.ic_my_s
    )

    private var mImgNotSelectedList = intArrayOf(   // 底部未选中icon图片集合
        R.drawable.ic_home_n,
        R.drawable.ic_welfare_n,
        R.drawable.ic_college_n,
        R.drawable.ic_my_n
    )

    /**
     * Order matters: initViewData fills the tab lists and selects page 0 before
     * onBindViewClickListener wires the clicks that switch pages.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initNewGuide()
        initViewData()
        onBindViewClickListener()
        initQbSdk()
        val metaInfos = ZIMFacade.getMetaInfos(this)
        // Null meta info is stored as an empty string.
        ConstantsValue.MEAT_INFO = metaInfos?:""

        initAd()
    }

    /**
     * Configures the shared reward-video cache with this activity as context and the incentive
     * position id, then starts loading so a video can be ready before it is needed; onDestroy
     * releases it.
     */
    private fun initAd() {
        OSETRewardVideoCache.getInstance()
            .setContext(this)
            .setVerify(true)
            .setServiceReward(true)
            .setPosId(Constants.AD_INCENTIVE_ID)
            .startLoad()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the configs observer can fire again and
        // re-check the app and H5 versions.
        mViewModel.queryConfigs()
    }

    /**
     * 初始化新手引导
     */
    private fun initNewGuide() {
        // Hides the guide at once if an earlier run reached the last step and saved the flag.
        if (MMKV.defaultMMKV()?.getBoolean("notShowNewGuide", false) == true) findViewById<ImageView>(R.id.img_new_guide).visibility = View.GONE
        findViewById<ImageView>(R.id.img_new_guide).clickNoRepeat {
            // Each tap shows the next image: taps 1 to 4 show guide images 2 to 5, and the fifth
            // tap saves notShowNewGuide and hides the overlay.
            when (mNewGuideImageCount) {
                1 -> {
                    mNewGuideImageCount++
                    findViewById<ImageView>(R.id.img_new_guide).setImageResource(R.drawable.ic_new_guide2)
                }
                2 -> {
                    mNewGuideImageCount++
                    findViewById<ImageView>(R.id.img_new_guide).setImageResource(R.drawable.ic_new_guide3)
                }
                3 -> {
                    mNewGuideImageCount++
                    findViewById<ImageView>(R.id.img_new_guide).setImageResource(R.drawable.ic_new_guide4)
                }
                4 -> {
                    mNewGuideImageCount++
                    findViewById<ImageView>(R.id.img_new_guide).setImageResource(R.drawable.ic_new_guide5)
                }
                5 -> {
                    mNewGuideImageCount++
                    setToMMKV(true, "notShowNewGuide")
                    findViewById<ImageView>(R.id.img_new_guide).visibility = View.GONE
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        /**  当前应用版本号  */
        val versionCode =
            packageManager.getPackageInfo(packageName, 0).versionCode
        mViewModel.configs.observe(this, Observer {
            // Elvis binds tighter than >, so a missing version reads as 0 and never triggers an
            // update; remote 12 against installed 11 shows the dialog.
            if (it.app_version?.configVal?.toInt() ?: 0 > versionCode) { // 有更新
                // 1是强行更新
                if (it.app_version?.valueScope == "1")
                    // A forced update cannot be dismissed and is shown again each time configs
                    // emits.
                    showUpDialog(it.app_version?.descriptions ?: "",it.app_version?.titleScope?:"",false)
                else {
                    // An optional update is dismissible and shown only on the first emission that
                    // reports a newer version.
                    if (mFirstShowUpdateDialog) {
                        mFirstShowUpdateDialog = false
                        showUpDialog(it.app_version?.descriptions ?: "",it.app_version?.titleScope?:"",true)
                    }
                }
            }

            // The H5 version is kept in MMKV; local 3 and remote 4 saves 4 and wipes web storage
            // once, and later checks find them equal and leave it alone.
            val h5VersionLocal = MMKV.defaultMMKV()?.getInt("h5Version", 0)?:0
            val h5VersionOnLine = it.app_h5_update.configVal?.toInt()?:0
            if (h5VersionOnLine>h5VersionLocal){
                setToMMKV(h5VersionOnLine,"h5Version")
                WebStorage.getInstance().deleteAllData()
            }
        })
    }

    /**
     * 是否更新版本弹框
     */
    private fun showUpDialog(text: String,titleText:String, isCanDismiss: Boolean) {
        DialogUtil.showUpDateDialog(this, text, titleText,isCanDismiss)
    }

    private fun initQbSdk() {
        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true)
        // Both callbacks are empty, so the kernel's initialization result is not acted on.
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
            }

            override fun onCoreInitFinished() {
            }
        }
        //x5內核初始化接口
        QbSdk.initX5Environment(this, cb)
    }

    private fun initViewData() {
        mFragmentList.add(HomeFragment())
        mFragmentList.add(GoodThingFragment())
        mFragmentList.add(ToPromoteFragment())
        mFragmentList.add(MyFragment())

        findViewById<View>(R.id.bottomView)

        mTvList.add(findViewById<TextView>(R.id.tv_tab_one))
        mTvList.add(findViewById<TextView>(R.id.tv_tab_two))
        mTvList.add(findViewById<TextView>(R.id.tv_tab_four))
        mTvList.add(findViewById<TextView>(R.id.tv_tab_five))
        mIvList.add(findViewById<ImageView>(R.id.iv_tab_one))
        mIvList.add(findViewById<ImageView>(R.id.iv_tab_two))
        mIvList.add(findViewById<ImageView>(R.id.iv_tab_four))
        mIvList.add(findViewById<ImageView>(R.id.iv_tab_five))

        initViewPage2()
    }

    private fun onBindViewClickListener() {
        findViewById<View>(R.id.bottomView)
        setOnClickNoRepeat(
            findViewById<LinearLayout>(R.id.ll_tab_one),
            findViewById<LinearLayout>(R.id.ll_tab_two),
            findViewById<LinearLayout>(R.id.ll_tab_four),
            findViewById<LinearLayout>(R.id.ll_tab_five)
        ) {
            // Maps each tab layout to its page index; the layout ids skip "three", so ll_tab_four
            // is page 2 and ll_tab_five page 3.
            when (it) {
                findViewById<LinearLayout>(R.id.ll_tab_one) -> setMainFragment(0)
                findViewById<LinearLayout>(R.id.ll_tab_two) -> setMainFragment(1)
                findViewById<LinearLayout>(R.id.ll_tab_four) -> setMainFragment(2)
                findViewById<LinearLayout>(R.id.ll_tab_five) -> setMainFragment(3)
            }
        }
    }

    private fun initViewPage2() {
        val adapter = MyViewPage2Adapter(this, mFragmentList)
        findViewById<ViewPager2>(R.id.viewpager2).adapter = adapter
        findViewById<ViewPager2>(R.id.viewpager2).currentItem = 0
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        findViewById<ViewPager2>(R.id.viewpager2).offscreenPageLimit = mFragmentList.size
        // Swiping is turned off, so pages change only through setMainFragment and the tab
        // highlight cannot fall out of step.
        findViewById<ViewPager2>(R.id.viewpager2).isUserInputEnabled = false
        selectToChangeIvTvColor(0)
    }

    /**
     * 设置切换底部Fragment
     */
    fun setMainFragment(index: Int) {
        // Jumps without animation, then updates the tab highlight; index must be 0 to 3 to match
        // the lists.
        findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(index, false)
        selectToChangeIvTvColor(index)
    }

    /**
     * 将被选中的底部ImageView和TextView修改颜色
     */
    private fun selectToChangeIvTvColor(index: Int) {
        // Resets every tab to unselected first, then marks only the chosen one, so exactly one tab
        // is highlighted.
        for (tv in mTvList) {
            tv.isSelected = false
        }
        for ((imgIndex,iv) in mIvList.withIndex()) {
            iv.setImageResource(mImgNotSelectedList[imgIndex])
        }
        mIvList[index].setImageResource(mImgSelectedList[index])
        mTvList[index].isSelected = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press at 10000 ms stores 10000 and is consumed; a second press at 11000 ms is only
            // 1000 ms later, so the activity finishes and the event passes to super.
            if (System.currentTimeMillis() - backIntervalTime > 1500) {
                ToastUtil.showToast(this, "再次返回退出" + resources.getString(R.string.app_name))
                backIntervalTime = System.currentTimeMillis()
                return true
            } else {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the reward-video cache singleton that initAd loaded with this activity as
        // context.
        OSETRewardVideoCache.getInstance().destroy()
    }
}
