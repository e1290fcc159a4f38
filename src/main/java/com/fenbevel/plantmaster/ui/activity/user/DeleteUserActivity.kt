/*
 * Lets a logged-in user delete their account by confirming an SMS code sent to the phone number
 * stored under "userInfo". Tapping the code button asks the view model for a code, and when
 * smsCode emits, the button is locked behind a countdown. Submitting checks the entered code
 * locally and then calls deleteUser. When deleteStatus emits, the stored tokens are removed, the
 * login page is opened and this page closes.
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.getFromMMKV
import com.fenbevel.plantmaster.extends_.removeFromMMKV
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.setToMMKV
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.viewmodel.user.UserViewModel
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.EtInfo
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView

/**
 * 类说明：注销账号页面
 */
class DeleteUserActivity : BaseActivity<UserViewModel>() {
    /**
     * Kept so the countdown can be cancelled in onDestroy.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Read once on first use, and an empty string when no user info or mobile is stored, which is
     * then both shown and sent for the SMS code and the deletion.
     */
    private val mPhone:String by lazy {
        val findBean = getFromMMKV<UserMember>("userInfo")
        findBean?.mobile ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //赋值手机号
        findViewById<TextView>(R.id.tv_phone).text = mPhone
        //赋值注意事项
        findViewById<TextView>(R.id.tv_instructions).text = ConstantsValue.DELETE_USER_TEXT.configVal
    }

    /**
     * 创建数据观察者
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.smsCode.observe(this){
            //开启倒计时
            startCountDown()
        }
        mViewModel.deleteStatus.observe(this){
            //删除成功,清空用户信息(退出登录)
            removeFromMMKV(this,"token")
            removeFromMMKV(this,"refreshToken")
            // The login page is started before finish so the user lands there once this page
            // closes.
            startActivity(Intent(this,LoginActivity::class.java))
            //关闭当前页
            finish()
        }
    }

    /**
     * 视图点击事件
     */
    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }
        setOnClickNoRepeat(findViewById<TextView>(R.id.tv_service),
            findViewById<ShapeTextView>(R.id.tv_sms_code),
            findViewById<ShapeButton>(R.id.btn_true)
        ){
            // The shared click handler tells the three views apart by comparing the clicked view
            // with each one.
            if(it == findViewById<TextView>(R.id.tv_service)){
                ThirdUseUtil.jumpWechatService(this)
            }else if(it == findViewById<ShapeTextView>(R.id.tv_sms_code)){
                mViewModel.getSmsCode(mPhone)
            }else if(it == findViewById<ShapeButton>(R.id.btn_true)){
                pushRequest()
            }
        }
    }

    /**
     * 提交注销请求
     */
    private fun pushRequest(){
        val etText = findViewById<EtInfo>(R.id.et_msm_code).getEtText()
        if(etText.isEmpty()){
            showToast("请填写验证码")
            return
        }
        // Codes shorter than six characters are rejected here, and longer ones are passed through
        // to deleteUser.
        if(etText.length < 6){
            showToast("请输入6位验证码")
            return
        }
        mViewModel.deleteUser(mPhone,etText)
    }

    /**
     * 获取验证码倒计时
     */
    private fun startCountDown(){
        findViewById<ShapeTextView>(R.id.tv_sms_code).isEnabled = false
        // Counts down 61 seconds in one-second ticks, and the code button stays disabled until
        // onFinish re-enables it.
        mCountDownTimer = object : CountDownTimer(61000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Integer division turns the remaining milliseconds into whole seconds, so 45300
                // ms shows "重新获取(45s)".
                findViewById<ShapeTextView>(R.id.tv_sms_code).text = "重新获取(${millisUntilFinished/1000}s)"
            }
            override fun onFinish() {
                findViewById<ShapeTextView>(R.id.tv_sms_code).text = "获取验证码"
                findViewById<ShapeTextView>(R.id.tv_sms_code).isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes false under "isLogin" whenever this page is destroyed, whether or not the
        // deletion succeeded.
        setToMMKV(false, "isLogin")
        // Cancelling stops pending ticks from updating the button after the page is gone.
        mCountDownTimer?.cancel()
    }

    override fun layoutId(): Int {
        return R.layout.activity_delete_user
    }
}
