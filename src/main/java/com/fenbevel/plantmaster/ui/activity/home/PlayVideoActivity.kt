/*
 * Plays the video whose address arrives in the "videoUrl" extra. The player is set to decode with
 * the system MediaPlayer, then given a standard controller and a local caching proxy address, and
 * started. The lifecycle callbacks pause it in the background, resume it on return and release it
 * on destroy.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.os.Bundle
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.ui.viewmodel.home.WebViewModel
import com.fenbevel.plantmaster.utils.ProxyVideoCacheManager
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class PlayVideoActivity : BaseActivity<WebViewModel>() {
    /**
     * A missing extra becomes an empty string, which is still passed to the proxy.
     */
    private val mVideoUrl by lazy { intent.getStringExtra("videoUrl")?:"" }


    override fun layoutId(): Int =R.layout.activity_my_ad

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Set before initAdView, so the player factory is in place when start() runs.
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder() //使用系统MediaPlayer解码
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build()
        )
        initAdView()
    }

    private fun initAdView() {
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("标题", false)
        val proxy = ProxyVideoCacheManager.getProxy(this)
        //通过本地缓存代理播放
        val proxyUrl = proxy.getProxyUrl(mVideoUrl)
        findViewById<VideoView>(R.id.video_view).setUrl(proxyUrl)
        findViewById<VideoView>(R.id.video_view).setVideoController(controller)
        findViewById<VideoView>(R.id.video_view).start() //开始播放，不调用则不自动播放

    }


    override fun createObserver() {
        super.createObserver()
    }

    override fun onResume() {
        super.onResume()
        // Only resumes when not already playing, so a player that was just started in initView is
        // left alone on the first resume.
        if (!findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).resume()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.video_view).pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.video_view).release()
    }

}
