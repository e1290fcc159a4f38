/*
 * Changes the user's phone number, with an optional payment first. On start it shows the current
 * number, parsed from the cached "userInfo" JSON, and asks the view model for the amount due. A
 * positive amount opens a pay dialog. The chosen method requests an order, which then runs Alipay
 * or WeChat pay; success closes the dialog. Sending the SMS code starts a countdown that disables
 * the code button. A confirmed change clears stored tokens and the login flag, then opens the
 * login screen.
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.extends_.hideSoftInput
import com.fenbevel.plantmaster.extends_.removeFromMMKV
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.ui.dialog.BottomPayDialog
import com.fenbevel.plantmaster.ui.viewmodel.user.UserViewModel
import com.fenbevel.plantmaster.utils.PayManagerUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.EditDeleteText
import com.fenbevel.plantmaster.weiget.EtInfo
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdatePhoneActivity : BaseActivity<UserViewModel>() {
    /**
     * Parsed once, on first access. A missing entry, a JSON parse failure or a null mobile all
     * give an empty string.
     */
    private val mPhone: String by lazy {
        MMKV.defaultMMKV()?.getString("userInfo", null)?.let {
            try {
                Gson().fromJson<UserMember>(it, object : TypeToken<UserMember>() {}.type)
            } catch (e: Exception) {
                null
            }
        }?.mobile ?: ""
    }
    private var mPayDialog: BottomPayDialog? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Set from the dialog's choice before the order request, so pay() later sees which method was
     * picked: 2 is Alipay, and any other value is WeChat.
     */
    var mPayType = 1
    /**
     * Marks that a WeChat payment was launched, so onEvent can treat the next event as its result.
     */
    private var isDealWx = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tv_phone).text = mPhone
        findViewById<TextView>(R.id.tv_instructions).text =
            ConstantsValue.UPDATE_PHONE.configVal
        mViewModel.getUpPhoneAmount()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.upPhoneMoney.observe(this) {
            // An amount of zero or less skips payment. postCertifyId then only acts if an earlier
            // dialog exists, because mPayDialog is null otherwise.
            if (it > 0.0) {
                mPayDialog = BottomPayDialog(this,it,ConstantsValue.UPDATE_PHONE.descriptions.orEmpty())
                XPopup.Builder(this).asCustom(mPayDialog).show()
                mPayDialog?.setPayClickListener { pay ->
                    mPayType=pay
                    mViewModel.getPayCount(pay)
                }
            } else {
                postCertifyId()
            }
        }
        mViewModel.payCount.observe(this) {
            pay(it)
        }
        mViewModel.upPhoneCode.observe(this) {
            startCountDown()
        }
        // Any emitted status, whatever its value, removes both tokens and sets isLogin to false
        // before going to the login screen.
        mViewModel.upPhoneStatus.observe(this) {
            removeFromMMKV(this,"token")
            removeFromMMKV(this,"refreshToken")
            setToMMKV(false, "isLogin")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }
        setOnClickNoRepeat(
            findViewById<TextView>(R.id.tv_service),
            findViewById<ShapeTextView>(R.id.tv_sms_code),
            findViewById<ShapeButton>(R.id.btn_true),
        ) {
            // The clicked view is matched against freshly looked-up views to choose the action.
            if (it == findViewById<TextView>(R.id.tv_service)) {
                ThirdUseUtil.jumpWechatService(this)
            } else if (it == findViewById<ShapeTextView>(R.id.tv_sms_code)) {
                // Only emptiness is checked before requesting a code; the length check happens in
                // pushRequest.
                if (findViewById<EditDeleteText>(R.id.et_phone).getEtText().isEmpty()){
                   showToast("请填写新手机号")
                }else{
                    mViewModel.getUpSmsCode(findViewById<EditDeleteText>(R.id.et_phone).getEtText())
                }
            } else if (it == findViewById<ShapeButton>(R.id.btn_true)) {
                pushRequest()
            }
        }
    }
    private fun pay(orderInfo: OrderPayBean) {
        // Alipay reports its result through the callback. WeChat gives no callback here, so its
        // outcome is handled later in onEvent.
        if (mPayType == 2) {
            //支付宝
            PayManagerUtil.aliPay(this, orderInfo.orderData) { isTrue ->
                if (isTrue) {
                    postCertifyId()
                } else {
                    showToast("支付失败")
                }
            }
        } else {
            //微信
            isDealWx=true
            PayManagerUtil.wxPay(this, orderInfo)
        }
    }
    private fun postCertifyId() {
        mPayDialog?.setCancelDialog()
    }


    private fun pushRequest() {
        val smsCode = findViewById<EtInfo>(R.id.et_msm_code).getEtText()
        if (findViewById<EditDeleteText>(R.id.et_phone).getEtText().isEmpty()) {
            showToast("请输入新手机号")
            return
        }
        // Only a minimum length is enforced. A 7-character input shows this toast, while a
        // 12-character one passes.
        if (findViewById<EditDeleteText>(R.id.et_phone).getEtText().length < 11) {
            showToast("请输入11位手机号")
            return
        }
        if (smsCode.isEmpty()) {
            showToast("请填写验证码")
            return
        }
        // As with the phone number, only a minimum of 6 characters is enforced; longer codes pass.
        if (smsCode.length < 6) {
            showToast("请输入6位验证码")
            return
        }
        mViewModel.verifyUpPhone(findViewById<EditDeleteText>(R.id.et_phone).getEtText(), smsCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: String) {
        // Any String event closes the dialog only while a WeChat payment is pending. The flag is
        // then cleared in every case, so later events are ignored.
        if (isDealWx) {
            postCertifyId()
        }
        isDealWx=false
    }

    override fun layoutId() = R.layout.activity_update_phone
    override fun isOpenEventBus(): Boolean = true

    private fun startCountDown() {
        findViewById<ShapeTextView>(R.id.tv_sms_code).isEnabled = false
        // 61000 ms with 1000 ms ticks. Integer division truncates, so 59800 ms remaining shows
        // 59s. onFinish restores the label and re-enables the button.
        mCountDownTimer = object : CountDownTimer(61000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val realTimeSeconds = millisUntilFinished / 1000
                findViewById<ShapeTextView>(R.id.tv_sms_code).text = "重新获取(${realTimeSeconds}s)"
            }

            override fun onFinish() {
                findViewById<ShapeTextView>(R.id.tv_sms_code).text = "获取验证码"
                findViewById<ShapeTextView>(R.id.tv_sms_code).isEnabled = true
            }
        }.apply {
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<EditDeleteText>(R.id.et_phone).hideSoftInput()
        findViewById<EtInfo>(R.id.et_msm_code).hideSoftInput()
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

}
