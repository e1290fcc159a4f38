/*
 * Plays an advertising video, keeps the back key disabled for about thirty seconds, and reports a
 * watched-ad task when the viewer skips. The player gets its address from a caching proxy. A
 * custom control layer sends ad clicks to a web page or a goods page and builds a share link. The
 * skip callback sends an AdContentBean to the view model. The success and failure observers then
 * set the result and close the screen.
 */
package com.fenbevel.plantmaster.ui.activity.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.goods.GoodsDetailActivity
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import com.fenbevel.plantmaster.ui.dialog.ShareDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.WebViewModel
import com.fenbevel.plantmaster.utils.ProxyVideoCacheManager
import com.fenbevel.plantmaster.weiget.AdControlView
import com.fenbevel.plantmaster.zxd.beanzxd.AdContentBean
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class MyAdActivity : BaseActivity<WebViewModel>() {

    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Becomes true only through the countdown timer. Until then, onBackPressed ignores the back
     * key.
     */
    private var misCanBack = false; // 30秒后可以返回
    /**
     * True means a report may be sent. completeAdLook sets it to false, and both observers set it
     * back to true before finishing.
     */
    private var mTaskStatus = true; // 任务完成状态

    /**
     * Calls findViewById on every access, so it must not be read before the layout is set.
     */
    private val video_view: VideoView
        get() = findViewById(R.id.video_view)

    /**
     * 广告跳转类型
     */
    private val mAdJumpType: Int by lazy { intent.getIntExtra("adJumpType", 0)}

    /**
     * 播放地址
     */
    private val mVideoUrl: String by lazy { intent.getStringExtra("videoUrl") ?: "" }

    /**
     * title
     */
    private val mVideoTitle: String by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * 描述信息
     */
    private val mVideoRemark: String by lazy { intent.getStringExtra("remark") ?: "" }

    /**
     * 商品id
     */
    private val mSpuId: String by lazy { intent.getStringExtra("spuId") ?: "" }

    /**
     * 广告跳转URL
     */
    private val mAdJumpUrl: String by lazy { intent.getStringExtra("adJumpUrl") ?: "" }

    override fun layoutId() = R.layout.activity_my_ad

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registered before initAdView so that the video started there uses the system MediaPlayer
        // factory.
        val config: VideoViewConfig = VideoViewConfig.newBuilder() //使用系统MediaPlayer解码
            .setPlayerFactory(AndroidMediaPlayerFactory.create())
            .build()
        VideoViewManager.setConfig(config)
        initAdView()
    }

    private fun initAdView() {
        val controller = StandardVideoController(this)

        val adVC = AdControlView(this)
        adVC.setTitle(mVideoTitle)
        adVC.setContent(mVideoRemark)
        adVC.setListener(object : AdControlView.AdControlListener {
            override fun onAdClick() {
                // Type 1 opens mAdJumpUrl in WebActivity, type 2 opens GoodsDetailActivity for
                // mSpuId, and any other value only shows a toast.
                when(mAdJumpType) {
                    1 -> {
                        val intent = Intent(this@MyAdActivity, WebActivity::class.java)
                        intent.putExtra("url", mAdJumpUrl)
                        startActivity(intent)
                    }
                    2 -> {
                        val intent: Intent =
                            Intent(this@MyAdActivity, GoodsDetailActivity::class.java)
                        intent.putExtra("id", mSpuId)
                        startActivity(intent)
                    }
                    else -> showToast("暂未配置跳转")
                }
            }

            override fun onAdShareClick() {
                // The part after the last slash is used as the file name. For example, a URL
                // ending in "/v/a.mp4" gives "a.mp4".
                val index = mVideoUrl.lastIndexOf("/")
                if (-1 != index) {
                    // 从MMKV读取并解析用户信息，解析失败时为null
                    val userInfo = MMKV.defaultMMKV()?.getString("userInfo", null)
                    val member: UserMember? = if (userInfo != null) {
                        try {
                            Gson().fromJson<UserMember>(userInfo, object : TypeToken<UserMember>() {}.type)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    // The parts are joined with slashes after the prefix. For example, member id
                    // 7, file "a.mp4" and spu "12" give the prefix followed by "7/a.mp4/12".
                    val shareUrl = Constants.WEB_SHARE_AD + member?.id + "/" + mVideoUrl.substring(index + 1) + "/" + mSpuId
                    XPopup.Builder(this@MyAdActivity)
                        .asCustom(ShareDialog(this@MyAdActivity, mVideoTitle, mVideoRemark, shareUrl))
                        .show()
                } else {
                    showToast("暂未配置跳转")
                }

            }

            override fun onSkipAd() {
                // Skipping is the only path in this class that reports the watch.
                completeAdLook()
            }

        })
        controller.addControlComponent(adVC)

        val proxy = ProxyVideoCacheManager.getProxy(this)
        // The player receives the proxy's URL instead of mVideoUrl itself.
        val proxyUrl = proxy.getProxyUrl(mVideoUrl)

        video_view.setUrl(proxyUrl)
        video_view.setVideoController(controller) //设置控制器
        video_view.start() //开始播放，不调用则不自动播放
        // The timer runs on elapsed time. onPause does not stop it, so it keeps counting while the
        // video is paused.
        startCountDown()
    }

    override fun createObserver() {
        super.createObserver()
        // On success the flag is reset and RESULT_OK is returned with no extras.
        mViewModel.watchTask.observe(this) {
            mTaskStatus = true
            setResult(Activity.RESULT_OK)
            finish()
        }
        mViewModel.watchTaskFail.observe(this) {
            mTaskStatus = true
            // Failure also returns RESULT_OK, so the caller tells the two apart only by the status
            // extra of -1.
            setResult(Activity.RESULT_OK, Intent().putExtra("status", -1))
            finish()
        }
    }

    private fun startCountDown() {
        // The flag is set on a tick with under one second left, or else when this 31-second run
        // with one-second ticks finishes.
        mCountDownTimer = object : CountDownTimer(31000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished / 1000 < 1 && !misCanBack) {  //30秒后可返回
                    misCanBack = true
                }
            }

            override fun onFinish() {
                misCanBack = true
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // This resumes playback only when the video is not already playing, for example after
        // onPause paused it.
        if (!video_view.isPlaying()) {
            video_view.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        video_view.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        video_view.release()
        // Cancelling stops onTick and onFinish from firing after the activity is gone.
        mCountDownTimer?.cancel()
    }

    // 观看广告期间屏蔽返回键
    override fun onBackPressed() {
        // Until the timer sets misCanBack, pressing back does nothing.
        if (misCanBack) {
            super.onBackPressed()
        }
    }

    private fun completeAdLook() {
       // While a report is pending, repeated skip presses return here, so each report is sent at
       // most once until an observer responds.
       if (!mTaskStatus) {
           return
       }
        mTaskStatus = false
        val adContentBean = AdContentBean()
        // These values are fixed: the source is "0", success is 1 and the watch time is 30
        // seconds, whatever was actually watched. Only orderNo and taskType come from the
        // launching intent.
        adContentBean.adFrom = "0"
        adContentBean.orderNo = intent.getStringExtra("orderNo")
        adContentBean.isSuccess = 1
        adContentBean.taskType = intent.getStringExtra("taskType")
        adContentBean.watchTime = 30L  //观看时长
        // Posting to the main looper runs the view-model call after the current listener callback
        // has returned.
        Handler(Looper.getMainLooper()).post {
            mViewModel.putWatchTask(adContentBean)
        }

    }
}
