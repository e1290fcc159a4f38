/*
 * Control layer laid over an ad video. The player hands it a ControlWrapper through attach, and
 * the play, mute and full-screen buttons act through that wrapper. The detail, share and countdown
 * buttons report to the listener given to setListener. Player callbacks keep the buttons' selected
 * states in step, and once playback starts the countdown text follows the progress callbacks.
 * Before attach or setListener is called, taps on the matching buttons do nothing.
 */
package com.fenbevel.plantmaster.weiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.fenbevel.plantmaster.databinding.LayoutAdControlViewBinding
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * 广告视频的控制层：标题、描述、倒计时（点击跳过）、查看详情、分享、播放/暂停、静音、全屏
 */
class AdControlView(context: Context) : FrameLayout(context), IControlComponent {

    interface AdControlListener {
        fun onAdClick()
        fun onAdShareClick()
        fun onSkipAd()
    }

    private val binding = LayoutAdControlViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mControlWrapper: ControlWrapper? = null
    private var mListener: AdControlListener? = null

    init {
        binding.adDetail.setOnClickListener { mListener?.onAdClick() }
        binding.adButtonShare.setOnClickListener { mListener?.onAdShareClick() }
        binding.adTime.setOnClickListener { mListener?.onSkipAd() }
        binding.ivPlay.setOnClickListener { mControlWrapper?.togglePlay() }
        // Flips mute, and marks the button selected exactly when the sound is now off.
        binding.ivVolume.setOnClickListener {
            mControlWrapper?.let {
                it.isMute = !it.isMute
                binding.ivVolume.isSelected = it.isMute
            }
        }
        binding.fullscreen.setOnClickListener { mControlWrapper?.toggleFullScreen() }
    }

    fun setTitle(title: String) {
        binding.tvAdTitle.text = title
    }

    fun setContent(content: String) {
        binding.tvAdContent.text = content
    }

    fun setListener(listener: AdControlListener) {
        mListener = listener
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    /**
     * Visibility and lock changes are ignored, so this layer keeps its own layout.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        binding.ivPlay.isSelected = playState == VideoView.STATE_PLAYING
        if (playState == VideoView.STATE_PLAYING) {
            // 开始播放后才有进度回调（setProgress）
            mControlWrapper?.startProgress()
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        // Selected only while the player is in full-screen state.
        binding.fullscreen.isSelected = playerState == VideoView.PLAYER_FULL_SCREEN
    }

    /**
     * 显示剩余秒数，点击跳过
     */
    override fun setProgress(duration: Int, position: Int) {
        // Remaining seconds round down: duration 15000 and position 12300 give 2700 / 1000 = 2,
        // shown as "2s 跳过".
        binding.adTime.text = "${(duration - position) / 1000}s 跳过"
    }

    override fun onLockStateChanged(isLocked: Boolean) {}
}
