/*
 * Drives the payment screen for one order: it loads the order's price and freight info, lets the
 * user deduct part of the amount with up to three balances, then asks the view model for payment
 * parameters and hands them to Alipay or WeChat Pay. The running amount before freight lives in
 * mPayMoney. Checkbox listeners change it, then set the mCheck* LiveData triggers, whose observers
 * recompute each deduction amount and show or hide each checkbox. A deduction amount is not
 * recomputed while its box is checked, so unchecking passes NumberUtil.plu the same amount that
 * checking passed to NumberUtil.min. A 30-minute countdown from the order's creation time runs
 * alongside and is cancelled in onDestroy.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.ui.activity.my.OrderDetailActivity
import com.fenbevel.plantmaster.ui.viewmodel.goods.OrderPayViewModel
import com.fenbevel.plantmaster.utils.DateTimeUtil
import com.fenbevel.plantmaster.utils.NumberUtil
import com.fenbevel.plantmaster.utils.PayManagerUtil
import com.fenbevel.plantmaster.weiget.ChoosePayType
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderPayActivity : BaseActivity<OrderPayViewModel>() {
    /**
     * Amount before freight, after any checked deductions. Freight is added back with
     * NumberUtil.plu wherever a payable total is shown or sent.
     */
    private val mPayMoney = MutableLiveData<Double>()
    /**
     * Read lazily from the launching Intent and may be null; callers then pass an empty string to
     * the view model.
     */
    private val mOrderId by lazy { intent.getStringExtra("orderId") }
    private var mTotalAmount: Double = 0.0
    /**
     * Green units the order allows. Each unit is worth 10 in money here, because every price
     * change uses mGreenNum * 10.
     */
    private var mGreenNum: Double = 0.0//运费需要的绿萝/需要使用的仙豆数量

    private var mFreightNum: Double = 0.0//运费

    /**
     * Reward amount to deduct, capped at mPayMoney by the mCheckRewardNum observer.
     */
    private var mRewardNum: Double = 0.0//奖励/需要使用的负重数量
    private var mWelfareNum: Double = 0.0//福利/需要使用的福利数量
    /**
     * Balances the view model reports as available; they gate whether each checkbox may be shown.
     */
    private var mCanGreenNum: Double = 0.0//可用运费/绿萝/仙豆
    private var mCanRewardNum: Double = 0.0//可用负重
    private var mCanWelfareNum: Double = 0.0//可用福利
    /**
     * Kept only so onDestroy can cancel the running timer.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Multiplier applied to the paid amount to show the contribution figure; 0 keeps
     * ll_contribute_num hidden.
     */
    private var mRrebateDedicationRatio = 0.0

    /**
     * Pure triggers: the value is always 1. LiveData notifies on every assignment, even an equal
     * one, so each assignment re-runs the matching recompute observer.
     */
    private val mCheckGreenNum = MutableLiveData<Int>()
    private val mCheckRewardNum = MutableLiveData<Int>()
    private val mCheckWelfareNum = MutableLiveData<Int>()


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cached user is parsed from MMKV JSON; a missing key or a parse failure both yield
        // null.
        val member = MMKV.defaultMMKV()?.getString("userInfo", null)?.let {
            try {
                Gson().fromJson<UserMember>(
                    it,
                    object : TypeToken<UserMember>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
        // A missing user counts as unauthenticated, so the hint is shown in that case as well.
        if (member == null || member.isAuth != 1) {
            findViewById<ShapeTextView>(R.id.ll_hint_3).visibility = View.VISIBLE
        }
        requestData()
        // Listeners are registered once, before any data arrives; until payNumInfo fires they work
        // on the default amounts of 0.
        checkPayDeductionType()
    }

    private fun requestData() {
        mViewModel.getFreightInfo(mOrderId ?: "")
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            payNumInfo.observe(this@OrderPayActivity) {
                // mTotalAmount is the starting value of mPayMoney and the base for the "saved"
                // figure. It is built from totalAmount and freightAmount with NumberUtil.min,
                // while freight is shown separately.
                mTotalAmount = NumberUtil.min(it.totalAmount, it.freightAmount)
                mGreenNum = it.greenNum
                mFreightNum = it.freightAmount
                mRrebateDedicationRatio = it.rebateDedicationRatio ?: 0.0
                if (mRrebateDedicationRatio > 0) {
                    findViewById<LinearLayout>(R.id.ll_contribute_num).visibility = View.VISIBLE
                }
                if (it.greenStatus == 1) {
                    findViewById<LinearLayout>(R.id.ll_green).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_green).visibility = View.GONE
                }
                if (it.rewardStatus == 1) {
                    findViewById<LinearLayout>(R.id.ll_reward).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_reward).visibility = View.GONE
                }
                if (it.welfareStatus == 1) {
                    findViewById<LinearLayout>(R.id.ll_welfare).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_welfare).visibility = View.GONE
                }
                // The whole deduction section is hidden only when all three statuses are 0.
                if (it.greenStatus == 0 && it.rewardStatus == 0 && it.welfareStatus == 0) {
                    findViewById<ShapeLinearLayout>(R.id.ll_deduction_type).visibility = View.GONE
                } else {
                    findViewById<ShapeLinearLayout>(R.id.ll_deduction_type).visibility =
                        View.VISIBLE
                }
                // Available balances are requested only after the freight info has arrived; their
                // observers set the mCheck* triggers.
                mViewModel.getGreenScore_2()
                mViewModel.getRewardScore_2()
                mViewModel.getWelfareScore_2()
                findViewById<TextView>(R.id.tv_oder_price).text = subTwoDot(it.totalAmount)
                findViewById<TextView>(R.id.tv_deduction_green).text =
                    "抵扣￥${subTwoDot(it.greenAmount)}  |"
                findViewById<TextView>(R.id.tv_user_green).text =
                    "-${subTwoDot(it.greenNum)}"
                findViewById<TextView>(R.id.tv_postage).text =
                    "运费：￥${subTwoDot(mFreightNum)}"
                // orderCreateSecond is treated as epoch seconds by startCountDown.
                startCountDown(it.orderCreateSecond)
                // Setting mPayMoney last lets its observer see the freight, ratio and reward
                // values assigned above.
                mPayMoney.value = mTotalAmount
            }
            greenScore.observe(this@OrderPayActivity) {
                findViewById<TextView>(R.id.tv_green_num).text =
                    "${subTwoDot(it)}可用"
                mCanGreenNum = it
                mCheckGreenNum.value = 1
            }
            rewardScore.observe(this@OrderPayActivity) {
                findViewById<TextView>(R.id.tv_reward_num).text =
                    "${subTwoDot(it)}可用"
                mCanRewardNum = it
                mCheckRewardNum.value = 1
            }
            welfareScore.observe(this@OrderPayActivity) {
                findViewById<TextView>(R.id.tv_welfare_num).text =
                    "${subTwoDot(it)}可用"
                mCanWelfareNum = it
                mCheckWelfareNum.value = 1
            }
            mCheckGreenNum.observe(this@OrderPayActivity) {
                // While checked, the box keeps its visibility and amounts, so a later recompute
                // cannot hide a box that is already in use.
                if (findViewById<AppCompatCheckBox>(R.id.cb_green_score).isChecked) {
                    return@observe
                }
                val oPayMoney = mPayMoney.value ?: 0.0
                // Example: mGreenNum 2 means 20 in money. With 5 available and 25 to pay, the box
                // is shown. With exactly 20 to pay it is hidden, because the amount must be
                // strictly greater.
                if (mCanGreenNum > mGreenNum && oPayMoney > mGreenNum * 10 && mGreenNum > 0) {
                    findViewById<AppCompatCheckBox>(R.id.cb_green_score).isClickable = true
                    findViewById<AppCompatCheckBox>(R.id.cb_green_score).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatCheckBox>(R.id.cb_green_score).isClickable = false
                    findViewById<AppCompatCheckBox>(R.id.cb_green_score).visibility = View.INVISIBLE
                }

            }
            mCheckRewardNum.observe(this@OrderPayActivity) {
                if (findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isChecked) {
                    return@observe
                }
                val oPayMoney = mPayMoney.value ?: 0.0
                // Example: 30 to pay with 50 available gives mRewardNum 30. With 12 available it
                // gives 12.
                mRewardNum = if (mCanRewardNum > oPayMoney) {
                    oPayMoney
                } else mCanRewardNum
                findViewById<TextView>(R.id.tv_deduction_reward).text =
                    "抵扣￥${mRewardNum}  |"
                findViewById<TextView>(R.id.tv_user_reward).text =
                    "-${mRewardNum}"
                // Below 0.01 on either side there is nothing to deduct, so the box is hidden and
                // the row click in onViewClick cannot toggle it.
                if (mCanRewardNum < 0.01 || oPayMoney < 0.01) {
                    findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isClickable = false
                    findViewById<AppCompatCheckBox>(R.id.cb_reward_score).visibility = View.INVISIBLE
                } else {
                    findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isClickable = true
                    findViewById<AppCompatCheckBox>(R.id.cb_reward_score).visibility = View.VISIBLE
                }

            }
            mCheckWelfareNum.observe(this@OrderPayActivity) {
                if (findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isChecked) {
                    return@observe
                }
                val oPayMoney = mPayMoney.value ?: 0.0
                // Same capping as the reward: the smaller of the welfare balance and the current
                // amount.
                mWelfareNum = if (mCanWelfareNum > oPayMoney) {
                    oPayMoney
                } else mCanWelfareNum
                findViewById<TextView>(R.id.tv_deduction_welfare).text =
                    "抵扣￥${mWelfareNum}  |"
                findViewById<TextView>(R.id.tv_user_welfare).text =
                    "-${mWelfareNum}"
                if (mCanWelfareNum < 0.01 || oPayMoney < 0.01) {
                    findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isClickable = false
                    findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).visibility = View.INVISIBLE
                } else {
                    findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isClickable = true
                    findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).visibility = View.VISIBLE

                }
            }
            mPayMoney.observe(this@OrderPayActivity) {
                // Shown payable total is the amount plus freight.
                findViewById<TextView>(R.id.tv_pay_money).text = NumberUtil.plu(it, mFreightNum).toString()
                var o = it
                // A checked reward deduction still counts toward the contribution, so its amount
                // is added back before the ratio is applied.
                if (findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isChecked) {
                    o = NumberUtil.plu(it, mRewardNum)
                }
                // Example: 80 to pay, 20 reward checked, ratio 0.05 gives 100 × 0.05, so 5 is
                // passed to subTwoDot.
                findViewById<TextView>(R.id.tv_contribute_num).text = "+" + mul(o, mRrebateDedicationRatio)
                // Plain double subtraction, so the text can show long binary-fraction tails.
                findViewById<TextView>(R.id.tv_deduction_price).text =
                    "共省￥${(mTotalAmount - it)}"
            }
            payParam.observe(this@OrderPayActivity) { it ->
                if (it.status == "true") {//不需要调起第三方支付
                    jumpPaySuccess()
                    return@observe
                }
                // Pay type 2 selects Alipay; any other value goes to WeChat Pay.
                if (findViewById<ChoosePayType>(R.id.pay_choose).mPayType == 2) {
                    PayManagerUtil.aliPay(
                        this@OrderPayActivity,
                        it.orderData
                    ) { isSuccess ->
                        if (isSuccess) {
                            jumpPaySuccess()
                        } else {
                            showToast("支付失败")
                        }
                    }
                } else {
                    // No result callback is passed here. A String posted on EventBus reaches
                    // onEvent, which jumps to the success page.
                    PayManagerUtil.wxPay(
                        this@OrderPayActivity,
                        it
                    )
                }
            }
        }
    }

    private fun jumpPaySuccess() {
        showToast("支付成功")
        // Opens the detail page for the same order and closes this screen, so Back does not return
        // to the payment screen.
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("orderId", mOrderId)
        startActivity(intent)
        finish()
    }

    override fun onViewClick() {
        val clicks = arrayOf(
            findViewById<RelativeLayout>(R.id.rl_back),
            findViewById<ShapeButton>(R.id.btn_pay_order),
            findViewById<LinearLayout>(R.id.ll_green),
            findViewById<LinearLayout>(R.id.ll_reward),
            findViewById<LinearLayout>(R.id.ll_welfare),
        )
        setOnClickNoRepeat(*clicks) {
            when (it) {
                findViewById<RelativeLayout>(R.id.rl_back) -> {
                    finish()
                }
                findViewById<LinearLayout>(R.id.ll_green) -> {//点击运费
                    // Changing isChecked in code fires the OnCheckedChangeListener from
                    // checkPayDeductionType, exactly as a direct tap does.
                    if (findViewById<AppCompatCheckBox>(R.id.cb_green_score).isClickable)
                        findViewById<AppCompatCheckBox>(R.id.cb_green_score).isChecked =
                            !findViewById<AppCompatCheckBox>(R.id.cb_green_score).isChecked
                }
                findViewById<LinearLayout>(R.id.ll_reward) -> {//点击奖励
                    if (findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isClickable)
                        findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isChecked =
                            !findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isChecked
                }
                findViewById<LinearLayout>(R.id.ll_welfare) -> {//点击福利
                    if (findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isClickable)
                        findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isChecked =
                            !findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isChecked
                }
                findViewById<ShapeButton>(R.id.btn_pay_order) -> {
                    // Green is sent as a 1/0 flag, while reward and welfare are sent as amounts.
                    val payNum = if (findViewById<AppCompatCheckBox>(R.id.cb_green_score).isChecked) {
                        1
                    } else {
                        0
                    }
                    val payReward = if (findViewById<AppCompatCheckBox>(R.id.cb_reward_score).isChecked) {
                        mRewardNum
                    } else {
                        0.0
                    }
                    val payWelfare = if (findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).isChecked) {
                        mWelfareNum
                    } else {
                        0.0
                    }
                    // Sends the amount after deductions plus freight, matching tv_pay_money.
                    mViewModel.getPayParam(
                        mOrderId ?: "",
                        NumberUtil.plu(mPayMoney.value ?: 0.0, mFreightNum),
                        findViewById<ChoosePayType>(R.id.pay_choose).mPayType,
                        payNum,
                        payReward,
                        payWelfare
                    )
                }
            }
        }
    }

    /**
     * 开始订单倒计时
     */
    private fun startCountDown(countSecond: Long) {
        val currMill = System.currentTimeMillis()
        // Example: an order created 600 s ago leaves 1800 − 600 = 1200 s, so the timer runs
        // 1,200,000 ms and updates tv_date every second.
        val passSecond = currMill / 1000 - countSecond
        val time = 1000 * (30 * 60 - passSecond)
        // An order older than 30 minutes gets no timer and shows 00:00 straight away.
        if (time > 0) {
            val countDownTimer = object : CountDownTimer(time, 1000) {
                override fun onTick(mill: Long) {
                    findViewById<TextView>(R.id.tv_date).text = DateTimeUtil.getMinuteSecond(mill)
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_date).text = "00:00"
                }
            }
            mCountDownTimer = countDownTimer.start()
        } else {
            findViewById<TextView>(R.id.tv_date).text = "00:00"
        }
    }

    /**
     * 支付多抵扣类型 绿萝、负重、福利
     */
    private fun checkPayDeductionType() {
        // Checking subtracts mGreenNum * 10 and unchecking adds it back. Only reward and welfare
        // are recomputed, since their caps depend on the new amount.
        findViewById<AppCompatCheckBox>(R.id.cb_green_score).setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                mPayMoney.value =
                    NumberUtil.min(mPayMoney.value ?: 0.0, mGreenNum * 10)
            } else {
                mPayMoney.value =
                    NumberUtil.plu(mPayMoney.value ?: 0.0, mGreenNum * 10)
            }
            mCheckRewardNum.value = 1
            mCheckWelfareNum.value = 1
        }
        // The recompute for the box being toggled returns early while it is checked. This keeps
        // mRewardNum fixed, so unchecking adds back the same value.
        findViewById<AppCompatCheckBox>(R.id.cb_reward_score).setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                mPayMoney.value =
                    NumberUtil.min(mPayMoney.value ?: 0.0, mRewardNum)
            } else {
                mPayMoney.value =
                    NumberUtil.plu(mPayMoney.value ?: 0.0, mRewardNum)
            }
            // Green is recomputed too, because its rule needs the amount to stay above mGreenNum *
            // 10.
            mCheckGreenNum.value = 1
            mCheckRewardNum.value = 1
            mCheckWelfareNum.value = 1
        }
        findViewById<AppCompatCheckBox>(R.id.cb_welfare_score).setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                mPayMoney.value =
                    NumberUtil.min(mPayMoney.value ?: 0.0, mWelfareNum)
            } else {
                mPayMoney.value =
                    NumberUtil.plu(mPayMoney.value ?: 0.0, mWelfareNum)
            }
            mCheckGreenNum.value = 1
            mCheckRewardNum.value = 1
            mCheckWelfareNum.value = 1
        }
    }


    /**
     * Both doubles go through their decimal strings into BigDecimal, so values like 0.1 multiply
     * without binary-fraction error before formatting.
     */
    private fun mul(v1: Double, v2: Double): String {
        return subTwoDot(BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble())
    }

    /**
     * Runs on the main thread for any String event and treats it as payment success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: String) {
        jumpPaySuccess()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer write to views after destruction.
        mCountDownTimer?.cancel()
    }

    /**
     * Returns true so the base activity's event bus switch is on for this screen; onEvent relies
     * on it.
     */
    override fun isOpenEventBus(): Boolean {
        return true
    }

    override fun layoutId() = R.layout.activity_order_pay
}
