/*
 * Shows a single-item order for confirmation, lets the user choose courier delivery or
 * self-pickup, and submits the order before moving on to payment. The order comes from a
 * PushOrderBean intent extra. Picking an address or pickup point fills mAddressBean. A courier
 * address triggers a freight query through GoodsViewModel, and its result updates the freight and
 * payable amount. commitData reads the chosen mode, address, freight and remark, copies them into
 * the bean and submits it. When the submit result is observed, OrderPayActivity opens and this
 * screen closes.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.AreaInfoBean
import com.fenbevel.plantmaster.bean.PushOrderBean
import com.fenbevel.plantmaster.bean.ShopAddressBean
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.ui.activity.home.ChooseAreaActivity
import com.fenbevel.plantmaster.ui.dialog.OrderRemarkDialog
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsViewModel
import com.fenbevel.plantmaster.ui.viewmodel.goods.OrderPayViewModel
import com.fenbevel.plantmaster.utils.NumberUtil
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 确认订单
 */

class ConfirmOrderActivity : BaseActivity<GoodsViewModel>() {

    /**
     * Read lazily from the intent and null when the extra is absent, which commitData checks
     * before anything else.
     */
    private val pushOrderBean by lazy { intent.getParcelableExtra<PushOrderBean>("pushBean") }
    private val mOrderPayViewModel: OrderPayViewModel by viewModels()
    private var mTakeType: Int = TYPE_COURIER //提货方式 1-快递，2-自提
    /**
     * Holds either a courier address (type 1) or a pickup point (type 2). commitData checks that
     * this type matches mTakeType.
     */
    private var mAddressBean: ShopAddressBean? = null
    /**
     * Last freight received from freightNum. It is sent only for courier orders; pickup orders
     * send 0.0.
     */
    private var mFreightAmount: Double = 0.0 //运费
    /**
     * Taken from the first order item. Any value other than 1 hides the points and mode-switch
     * views, 2 also relabels the shop type, and 3 skips the freight query.
     */
    private var mOrderType = 0 //订单类型
    private val mRemarkDialog: OrderRemarkDialog by lazy { OrderRemarkDialog(this) }
    private lateinit var mChooseExpressResult: ActivityResultLauncher<Intent>
    private lateinit var mChooseSinceResult: ActivityResultLauncher<Intent>

    companion object {
        //配送方式 1-快递，2-自提
        const val TYPE_COURIER = 1
        const val TYPE_SINCE = 2
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The available points arrive later through the greenScore observer.
        mOrderPayViewModel.getGreenScore_2()

        // Both result launchers are registered here, before the activity starts, as
        // registerForActivityResult requires; the click handlers launch them later.
        onIntentResult()
        pushOrderBean?.let {
            // Only the first order item is read; an empty orderItems list would throw here.
            mOrderType = it.orderItems[0].type
            if (mOrderType != 1) {
                findViewById<LinearLayout>(R.id.ll_green_hint).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_cps_hint).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_green_num).visibility = View.GONE
                findViewById<ShapeLinearLayout>(R.id.ll_choose_mode).visibility = View.GONE
                findViewById<View>(R.id.v_choose_mode).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_contribute_num).visibility = View.GONE
            }
            if (mOrderType == 2) {
                findViewById<TextView>(R.id.tv_shop_type).text = "活动专区"
            }
            findViewById<TextView>(R.id.tv_goods_title).text = it.orderItems[0].spuName
            findViewById<TextView>(R.id.tv_contribute_num).text =
                subTwoDot((it.orderItems[0].rebateDedicationRatio?.toDouble() ?: 0.0) * 100) + "%"
            findViewById<TextView>(R.id.tv_pay_money).text =
                BigDecimal(it.orderItems[0].price.toString()).setScale(2, RoundingMode.UP)
                    .toString()
            Glide.with(this).load(it.orderItems[0].picUrl)
                .into(findViewById<ShapeImageView>(R.id.img_goods))
            // Only the first address is used, copied into a courier-type bean so that commitData
            // accepts it for delivery.
            if (it.addresses != null && it.addresses?.size != 0) {
                val id = it.addresses!![0].id//地址id
                val province = it.addresses!![0].province//省
                val city = it.addresses!![0].city//市
                val area = it.addresses!![0].area//区
                val detailAddress = it.addresses!![0].detailAddress//详细地址
                val consigneeName = it.addresses!![0].consigneeName//收件人
                val consigneeMobile = it.addresses!![0].consigneeMobile//收件人手机号
                val regionId = it.addresses!![0].regionId
                mAddressBean = ShopAddressBean(
                    id, consigneeName, consigneeMobile,
                    type = 1,
                    province = province, city = city,
                    area = area, regionId = regionId, detailAddress = detailAddress
                )
                // Besides filling the address views, this starts the freight query for the
                // prefilled address.
                mAddressBean?.let { it1 -> setViewValue(it1) }
            }
        }
    }


    /**
     * 显示地址
     */
    private fun setViewValue(bean: ShopAddressBean) {
        //订单类型为3时不查运费
        if (mOrderType != 3) {
            // A null province or city is sent as an empty string, together with the order bean's
            // id; the result comes back through freightNum.
            mViewModel.getFreightInfo(
                bean.province ?: "",
                bean.city ?: "",
                pushOrderBean?.id ?: ""
            )
        }

        findViewById<TextView>(R.id.tv_name).text = bean.consigneeName
        findViewById<TextView>(R.id.tv_phone).text = bean.consigneeMobile
        // The leading empty string makes + concatenate the four address parts as text.
        findViewById<TextView>(R.id.tv_address_detail).text =
            "" + bean.province + bean.city + bean.area + bean.detailAddress
    }


    override fun createObserver() {
        super.createObserver()

        // Once the order is submitted, its id and type go to the payment screen. finish() keeps
        // Back from returning to this form.
        mViewModel.orderSubmitInfo.observe(this) {
            val intent = Intent(this, OrderPayActivity::class.java)
            intent.putExtra("orderId", it.orderId)
            intent.putExtra("orderType", mOrderType)
            startActivity(intent)
            finish()
        }

        // A positive freight is shown and added to the total, e.g. 20.0 + 5.0 shows 25.0. Zero or
        // below shows the free-freight label and the total alone.
        mViewModel.freightNum.observe(this) {
            mFreightAmount = it
            if (it > 0) {
                findViewById<TextView>(R.id.tv_freight_num).text = subTwoDot(it)
                findViewById<TextView>(R.id.tv_pay_money).text =
                    subTwoDot(NumberUtil.plu(pushOrderBean?.totalAmount ?: 0.0, it))
            } else {
                findViewById<TextView>(R.id.tv_freight_num).text = "免运费"
                findViewById<TextView>(R.id.tv_pay_money).text =
                    pushOrderBean?.totalAmount?.let { subTwoDot(it) }
            }
        }

        mOrderPayViewModel.greenScore.observe(this) {
            findViewById<TextView>(R.id.tv_green_num).text = "可用积分：${subTwoDot(it)}"
        }

        // The remark entered in the dialog is written into tv_remark, which commitData later reads
        // as the order remark.
        mRemarkDialog.setPayClickListener {
            findViewById<TextView>(R.id.tv_remark).text = it
        }
    }

    private fun onIntentResult() {
        // The returned address replaces the current bean and is forced to type 1. setViewValue
        // then refreshes the views and queries freight again.
        mChooseExpressResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    mAddressBean = it.data?.getParcelableExtra("shopBean")
                    mAddressBean?.type = 1
                    mAddressBean?.let { it1 -> setViewValue(it1) }
                }
            }
        // A chosen pickup point fills the pickup views and replaces the bean with a type 2 one,
        // using the point id as extractId. Freight is not queried again, and consignee fields are
        // filled in commitData.
        mChooseSinceResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val bean = it.data?.getParcelableExtra<AreaInfoBean>("liftBean")
                    bean?.let {
                        findViewById<TextView>(R.id.tv_since_name).text = it.agentName
                        findViewById<TextView>(R.id.tv_since_phone).text = it.contactPhone
                        findViewById<TextView>(R.id.tv_since_address_detail).text = it.shopPosition

                        mAddressBean = ShopAddressBean(
                            id = bean.id,
                            type = 2,
                            extractId = bean.id,
                            extractName = it.agentName,
                            extractPhone = it.contactPhone,
                            detailAddress = it.shopPosition,
                            regionId = bean.regionId
                        )
                    }

                }
            }
    }

    override fun onViewClick() {
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener { finish() }
        // One handler serves six views; the when block matches the clicked view against each
        // findViewById result.
        setOnClickNoRepeat(
            findViewById(R.id.tv_courier),
            findViewById(R.id.tv_since_take),
            findViewById(R.id.btn_push_order),
            findViewById(R.id.ll_address),
            findViewById(R.id.ll_edit_since_address),
            findViewById(R.id.tv_remark)
        ) {
            when (it) {
                findViewById<ShapeTextView>(R.id.tv_courier) -> {
                    //快递提货
                    if (mTakeType == TYPE_COURIER) {
                        return@setOnClickNoRepeat
                    }
                    mTakeType = TYPE_COURIER
                    // Highlights the courier tab and shows the delivery address layout instead of
                    // the pickup layout.
                    dealShowView(
                        "#A3ffffff", "#00000000",
                        View.VISIBLE, View.GONE
                    )
                }

                findViewById<ShapeTextView>(R.id.tv_since_take) -> {
                    //自提
                    if (mTakeType == TYPE_SINCE) {
                        return@setOnClickNoRepeat
                    }
                    mTakeType = TYPE_SINCE
                    // Mirror of the courier case: highlights the pickup tab and shows only the
                    // pickup layout.
                    dealShowView(
                        "#00000000", "#A3ffffff",
                        View.GONE, View.VISIBLE
                    )
                }
                findViewById<ShapeLinearLayout>(R.id.ll_address) -> {
                    //选择地址
                    val intent = Intent(this, ShopAddressActivity::class.java)
                    // The extra tells the address screen that a delivery address is wanted; the
                    // selection returns through mChooseExpressResult.
                    intent.putExtra("isCourier", true)
                    mChooseExpressResult.launch(intent)
                }
                findViewById<LinearLayout>(R.id.ll_edit_since_address) -> {
                    //选择自提点
                    val intent = Intent(this, ChooseAreaActivity::class.java)
                    // The selection comes back as a liftBean extra through mChooseSinceResult.
                    intent.putExtra("isSinceTake", true)
                    mChooseSinceResult.launch(intent)
                }
                findViewById<ShapeButton>(R.id.btn_push_order) -> {
                    commitData()
                }
                findViewById<TextView>(R.id.tv_remark) -> {
                    XPopup.Builder(this).asCustom(mRemarkDialog).show()
                }
            }
        }
    }

    /**
     * 提交数据
     */
    private fun commitData() {
        // Without the order bean there is nothing to submit, so only a toast is shown.
        if (pushOrderBean == null) {
            showToast("网络拥堵，请稍后重试")
            return
        }
        // Courier mode needs a type 1 bean. A pickup point chosen before switching back to courier
        // is rejected here. Pickup mode is checked through extractId below.
        if (mAddressBean == null || (mTakeType == TYPE_COURIER && mAddressBean?.type != 1)) {
            showToast("地址为空，请添加后重试")
            return;
        }

        //取货点获取信息
        if (mTakeType == TYPE_SINCE) {
            // The pickup person's name and phone are typed in by hand, not taken from the pickup
            // point.
            val name = findViewById<AppCompatEditText>(R.id.et_since_name).text.toString()
            val phone = findViewById<AppCompatEditText>(R.id.et_since_phone).text.toString()
            if (mAddressBean?.extractId.isNullOrEmpty()) {
                showToast("请选择自提点");return;
            }

            if (name.isEmpty()) {
                showToast("请填写提货人");return;
            }
            if (phone.isEmpty()) {
                showToast("请填写提货人手机号");return;
            }
            // Only the length is checked; e.g. 10 digits are rejected, while 11 or more pass.
            if (phone.length < 11) {
                showToast("请输入11位手机号");return;
            }
            // The shared address bean itself is changed, so these values stay on it if submission
            // is attempted again.
            mAddressBean?.consigneeName = name
            mAddressBean?.consigneeMobile = phone
        }

        pushOrderBean!!.deliveryAddress = mAddressBean
        pushOrderBean!!.type = mOrderType
        // The prefill address list is cleared so that only the chosen deliveryAddress is
        // submitted.
        pushOrderBean!!.addresses = null
        // Pickup orders always carry zero freight, even if a courier freight was received earlier.
        pushOrderBean!!.freightAmount = if (mTakeType == TYPE_SINCE) 0.0 else mFreightAmount
        pushOrderBean!!.remark = findViewById<TextView>(R.id.tv_remark).text.toString()
        // May be null when the launching intent has no such extra.
        pushOrderBean!!.promotionType = intent.getStringExtra("promotionGroupType")

        // The response reaches the orderSubmitInfo observer, which opens payment.
        mViewModel.orderSubmit(pushOrderBean!!)
    }

    /**
     * @param courierColor 快递背景颜色
     * @param sinceTakeColor 自提背景颜色
     * @param addressVisible 快递提货布局是否显示
     * @param sinceAddressVisible 自提布局是否显示
     */
    private fun dealShowView(
        courierColor: String, sinceTakeColor: String,
        addressVisible: Int, sinceAddressVisible: Int,
    ) {
        // Each tab gets its background color, and setShape is called after each color change.
        findViewById<ShapeTextView>(R.id.tv_courier).setNormalColor(Color.parseColor(courierColor))
        findViewById<ShapeTextView>(R.id.tv_courier).setShape()
        findViewById<ShapeTextView>(R.id.tv_since_take).setNormalColor(
            Color.parseColor(
                sinceTakeColor
            )
        )
        findViewById<ShapeTextView>(R.id.tv_since_take).setShape()

        // Exactly one of the two address layouts is visible, according to the arguments passed by
        // the mode tabs.
        findViewById<ShapeLinearLayout>(R.id.ll_address).visibility = addressVisible
        findViewById<ShapeLinearLayout>(R.id.ll_since_address).visibility = sinceAddressVisible
    }

    override fun layoutId() = R.layout.activity_confirm_order
}
