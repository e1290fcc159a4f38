/*
 * Login screen that signs a user in by phone number plus SMS code, or by WeChat. A single
 * no-repeat click handler routes every button. Requesting a code calls the view model, and the
 * 61-second countdown starts only when the smsCode LiveData emits. A successful login LiveData
 * emission closes the screen. The WeChat path launches ThirdUseUtil.weChatLogin, and its result
 * comes back as a String on EventBus, which onEvent hands to the view model. onDestroy calls
 * setToMMKV and cancels any running timer.
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.extends_.setUnderLine
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import com.fenbevel.plantmaster.ui.viewmodel.user.LonginViewModel
import com.fenbevel.plantmaster.utils.GetPhoneParamUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.EtInfo
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<LonginViewModel>() {
    /**
     * Kept so onDestroy can cancel it; it stays null until the first smsCode emission.
     */
    private var mCountDownTimer: CountDownTimer? = null//倒计时

    override fun layoutId(): Int {
        return R.layout.activity_login
    }


    /**
     * Returning true opts this screen into EventBus delivery, which onEvent needs to receive the
     * WeChat result.
     */
    override fun isOpenEventBus(): Boolean {
        return true
    }

    @SuppressLint("HardwareIds")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The SMS and WeChat click branches repeat this call whenever ConstantsValue.PHONE_ID is
        // still empty.
        GetPhoneParamUtil.getMobileId(this)
        findViewById<TextView>(R.id.tv_register).setUnderLine()
        findViewById<TextView>(R.id.tv_agreement).setUnderLine()
        findViewById<TextView>(R.id.tv_user_agreement).setUnderLine()

    }

    override fun createObserver() {
        super.createObserver()
        // The countdown is driven by the view model's smsCode emission, not by the click itself,
        // so the button stays enabled until that emission arrives.
        mViewModel.smsCode.observe(this) {
            startCountDown()
        }

        // The value emitted is ignored; any emission counts as success.
        mViewModel.login.observe(this) {
            showToast("登录成功")
            finish()
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        setOnClickNoRepeat(
            findViewById<ShapeTextView>(R.id.tv_sms_code),
            findViewById<AppCompatButton>(R.id.btn_login),
            findViewById<LinearLayout>(R.id.ll_register),
            findViewById<TextView>(R.id.tv_agreement),
            findViewById<TextView>(R.id.tv_user_agreement),
            findViewById<ImageView>(R.id.img_back),
            findViewById<ImageView>(R.id.img_wechat_login)
        ) {
            // Read once per click, so the SMS branch and the login branch see the same phone text.
            val phone = findViewById<EtInfo>(R.id.et_phone).getEtText()
            // Each branch matches the clicked view by identity against a fresh findViewById lookup
            // of the same id.
            when (it) {
                findViewById<ImageView>(R.id.img_back) -> {
                    finish()
                }
                findViewById<ShapeTextView>(R.id.tv_sms_code) -> {
                    if (ConstantsValue.PHONE_ID.isEmpty()) {
                        GetPhoneParamUtil.getMobileId(this)
                    }
                    // This branch checks only for an empty phone; the 11-digit length check exists
                    // only in login().
                    if (phone.isEmpty()) {
                        showToast("请填写手机号")
                        return@setOnClickNoRepeat
                    }
                    mViewModel.getSmsCode(phone)
                }
                findViewById<AppCompatButton>(R.id.btn_login) -> {
                    login(phone)
                }
                findViewById<LinearLayout>(R.id.ll_register) -> {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", Constants.WEB_REGISTER)
                    startActivity(intent)
                }
                findViewById<TextView>(R.id.tv_agreement) -> {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", "https://app.company.example/license.html")
                    startActivity(intent)
                }
                findViewById<TextView>(R.id.tv_user_agreement) -> {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", "https://company.example/user_agreement.html")
                    startActivity(intent)
                }
                findViewById<ImageView>(R.id.img_wechat_login) -> {
                    if (ConstantsValue.PHONE_ID.isEmpty()) {
                        GetPhoneParamUtil.getMobileId(this)

                    }
                    // WeChat login needs the agreement box ticked but no phone number or SMS code.
                    if (!checkAgreement()) {
                        return@setOnClickNoRepeat
                    }
                    //微信登录
                    ThirdUseUtil.weChatLogin(this)
                }
                else -> {}
            }
        }
    }

    //验证协议是否已勾选
    private fun checkAgreement(): Boolean {
        // The toast is shown as a side effect, so callers only return on false.
        return if (!findViewById<AppCompatCheckBox>(R.id.cb_agreement).isChecked) {
            showToast("请阅读并同意平台协议")
            false
        } else {
            true
        }
    }

    //登录
    private fun login(phone: String) {
        // The SMS code is read here, not in the click handler, because only this path needs it.
        val smsCode = findViewById<EtInfo>(R.id.et_msm_code).getEtText()
        when {
            phone.isEmpty() -> {
                showToast("请填写手机号")
                return
            }
            // This is a minimum-length check only: "123" is rejected, but a 12-character entry
            // passes.
            phone.length < 11 -> {
                showToast("请输入11位手机号")
                return
            }
            smsCode.isEmpty() -> {
                showToast("请填写验证码")
                return
            }
            // Same minimum rule: "12345" is rejected, "123456" passes.
            smsCode.length < 6 -> {
                showToast("请输入6位验证码")
                return
            }
            else -> {
                // The agreement is checked last, so missing or short inputs are reported before
                // it.
                if (!checkAgreement()) {
                    return
                }
                mViewModel.login(phone, smsCode)
            }
        }
    }

    //开始倒计时
    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        findViewById<ShapeTextView>(R.id.tv_sms_code).isEnabled = false
        // 61 s total at 1 s ticks; integer division truncates, so a first tick just under 61000 ms
        // shows 60s.
        mCountDownTimer = object : CountDownTimer(61_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<ShapeTextView>(R.id.tv_sms_code).text =
                    "重新获取(${millisUntilFinished / 1000}s)"
            }

            // Restores the label and re-enables the button so a new code can be requested.
            override fun onFinish() {
                findViewById<ShapeTextView>(R.id.tv_sms_code).text = "获取验证码"
                findViewById<ShapeTextView>(R.id.tv_sms_code).isEnabled = true
            }
        }.start()
    }


    /**
     * Any String posted on the bus lands here on the main thread and is forwarded as the WeChat
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: String) {
        mViewModel.goWeChatLogin(eventBean)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including the one after finish() following a successful
        // login.
        setToMMKV(false, "isLogin")
        // Cancelling stops later ticks from writing to this destroyed activity's views.
        mCountDownTimer?.cancel()
    }
}
