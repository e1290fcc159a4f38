/*
 * Gates app entry behind an emulator check and a user agreement, then starts third-party SDKs and
 * shows a splash ad before opening MainActivity. initView sets mEmulator before onResume reads it;
 * on an emulator, onResume returns early and a dialog that cannot be dismissed finishes the
 * activity from its button. Otherwise the first onResume asks for consent, then runs installThird,
 * which ends by loading the splash ad. Closing the ad, an ad error, or tapping the tv_seconds
 * label all lead to goMain, which replaces this screen with MainActivity.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.ads.sdk.api.JHNSplashAd
import com.ads.sdk.api.SplashAd
import com.aliyun.aliyunface.api.ZIMFacade
import com.jihuoniao.sdk.JiHuoNiaoSDKManager
import com.kc.openset.OSETSDK
import com.kc.openset.listener.OSETInitListener
import com.lxj.xpopup.XPopup
import com.snail.antifake.jni.EmulatorDetectUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.ImageInfoBean
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.ui.dialog.AgreementDialog
import com.fenbevel.plantmaster.ui.dialog.MemberDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.MainViewModel
import com.fenbevel.plantmaster.utils.GetPhoneParamUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import com.zhpan.bannerview.BannerViewPager

class SplashActivity : BaseActivity<MainViewModel>() {
    private var mBannerView: BannerViewPager<ImageInfoBean>? = null
    /**
     * Set once in initView; when true, onResume skips consent, SDK setup and the ad.
     */
    private var mEmulator = false
    private var mSetupStarted = false

    /**
     * Length of the countdown in seconds that nextStep turns into milliseconds.
     */
    private var mSeconds: Int = 2 //时间
    private var mCountDownTimer: CountDownTimer? = null

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mEmulator = EmulatorDetectUtil.isEmulator(this)

        if (mEmulator) {
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    MemberDialog(
                        this,
                        "您的操作不在服务区",
                        mListener = { finish() })
                )
                .show()

        }
    }
    override fun onResume() {
        super.onResume()
        if(mEmulator){
            return
        }
        // Third-party SDKs and phone info start only after consent, once per activity instance.
        if (mSetupStarted) {
            return
        }
        mSetupStarted = true
        // The callback runs at once if consent is already stored, or later from the agreement
        // dialog's listener.
        checkAgreementStatus { agreed ->
            if (agreed) {
                // 已同意，初始化其他信息
                installThird()
                mViewModel.savePhoneInfo()
            } else {
                // 用户拒绝，退出应用
                finish()
            }
        }
    }

    /**
     * SDK setup runs only after consent. splashAd comes last, so the ad loads after the ad SDKs
     * have been started.
     */
    private fun installThird() {
        ZIMFacade.install(this)
        //bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        System.loadLibrary("msaoaidsec")
        GetPhoneParamUtil.initMdidSdk(this)

        //初始化OSET SDK
        OSETSDK.getInstance().init(
            application, Constants.AD_APP_ID,
            object : OSETInitListener {
                // OSET init errors and successes are ignored, so the flow continues either way.
                override fun onError(declaration: String?) {
                }

                override fun onSuccess() {
                }

            })

        //初始化积汇鸟SDK
        JiHuoNiaoSDKManager.sharedAds().setDebug(true)
        JiHuoNiaoSDKManager.sharedAds().startWithAppId(
            this,
            "YOUR_JIHUONIAO_APP_ID",
            "YOUR_JIHUONIAO_APP_KEY"
        )

        // 初始化开屏
        splashAd()
    }

    override fun createObserver() {
        super.createObserver()
    }
    //开屏
    private fun splashAd() {
        JHNSplashAd().loadAd(
            this,
            findViewById(R.id.container),
            "YOUR_SPLASH_AD_ID",
            object : SplashAd.AdListener {
                override fun onADLoaded() {
                }

                // Closing the ad and failing to load it both open the main screen, so a missing ad
                // does not leave the user on the splash screen.
                override fun onADClose() {
                    goMain()
                }

                override fun onADError(p0: Int, p1: String?, p2: String?) {
                    goMain()
                }

                override fun onADExposure() {
                }

                override fun onADClick() {
                }

            })


    }
    private fun goMain() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }
    override fun onViewClick() {
        super.onViewClick()
        // The click handler compares the clicked view with tv_seconds again before leaving, so
        // only that label triggers goMain.
        setOnClickNoRepeat(findViewById<ShapeTextView>(R.id.tv_seconds)) {
            if(it == findViewById<ShapeTextView>(R.id.tv_seconds)) {
                goMain()
            }
        }
    }
    private fun nextStep() {
        // With mSeconds = 2 the timer runs 2000 ms and ticks every 1000 ms. Integer division
        // shows, for example, 1500 ms left as "1s". When the timer finishes it calls goMain.
        mCountDownTimer = object : CountDownTimer((mSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<ShapeTextView>(R.id.tv_seconds).text = "跳过 ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                goMain()
            }
        }.start()
    }
    //协议
    private fun checkAgreementStatus(callback: (Boolean) -> Unit) {
        val mmkv = MMKV.defaultMMKV()
        // A missing MMKV instance or a missing key both count as not agreed, so the dialog is
        // shown.
        val agreed = mmkv?.getBoolean("AGREEMENT_STATUS", false) ?: false

        if (agreed) {
            callback(true)
        } else {
            val agreementDialog = AgreementDialog(
                mContext = this,
                mListener = { isAgreed ->
                    if (isAgreed) {
                        // Only agreement is stored. A refusal is not saved, so the dialog returns
                        // on the next launch.
                        isAgreed.setToMMKV("AGREEMENT_STATUS")
                        callback(true) // 用户同意
                    } else {
                        // A refusal makes onResume finish the activity.
                        callback(false) // 用户不同意
                    }
                }
            )

            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(agreementDialog)
                .show()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from starting MainActivity after this activity is
        // destroyed.
        mCountDownTimer?.cancel()
        mCountDownTimer = if (mCountDownTimer != null) null else null
    }
}
