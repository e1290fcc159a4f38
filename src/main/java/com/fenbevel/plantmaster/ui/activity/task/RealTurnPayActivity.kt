/*
 * Runs a paid real-person verification screen: it loads the fee, takes payment by the chosen
 * method, then asks for camera and storage permission, fetches a certify ID from the view model
 * and runs the face verification SDK. LiveData observers set up in createObserver drive each step,
 * so the view model must emit into them in that order. The screen closes once realTurnStatus
 * emits. ConstantsValue.MEAT_INFO must be filled before a certify ID is requested.
 */
package com.fenbevel.plantmaster.ui.activity.task

import android.os.Bundle
import android.widget.TextView
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.tbruyelle.rxpermissions3.RxPermissions
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.viewmodel.home.WebViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.utils.PayManagerUtil
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.ChoosePayType
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RealTurnPayActivity : BaseActivity<WebViewModel>() {

    /**
     * Pay method read from the selector on each button press; pay() treats 2 as Alipay and any
     * other value as WeChat.
     */
    private var mPayType = 1

    override fun isOpenEventBus(): Boolean = true


    override fun layoutId(): Int = R.layout.activity_real_turn_pay


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Meta info is fetched from the face SDK once and cached in ConstantsValue; a null result
        // is stored as an empty string, so the next screen tries again.
        if (ConstantsValue.MEAT_INFO.isEmpty()){
            ConstantsValue.MEAT_INFO = ZIMFacade.getMetaInfos(this)?:""
        }
        findViewById<TextView>(R.id.tv_introduce).text = ConstantsValue.GIVE_PRESENT_TEXT

        mViewModel.getRealTurnAmount()
    }

    override fun createObserver() {
        super.createObserver()
        val data  = mViewModel.realPayMoney
        data.observe(this, {
            // A positive fee is shown for payment; zero or a negative value skips payment and goes
            // straight to verification, e.g. 0 calls postCertifyId at once.
            if (it > 0){
                findViewById<TextView>(R.id.tv_oder_price).text = it.toString()
            }else{
                postCertifyId()
            }
        })

        // 获取支付链接成功
        mViewModel.payCount.observe(this, {
            pay(it)
        })
        //获取certifyId
        mViewModel.certifyId.observe(this, {
            realCertification(it)
        })

        //认证结果返回后关闭页面
        mViewModel.realTurnStatus.observe(this,{
            finish()
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }

        val btn = findViewById<ShapeButton>(R.id.btn_pay)
        btn.clickNoRepeat(3000) {
            // The type is read at click time, so changing the selector after a request is sent can
            // change which branch pay() takes when the order arrives.
            mPayType = findViewById<ChoosePayType>(R.id.pay_choose).mPayType
            mViewModel.getPayCount(mPayType)
        }

    }

    private fun pay(orderInfo: OrderPayBean){
        if (mPayType == 2){
            PayManagerUtil.aliPay(this,orderInfo.orderData) {
                if (it){
                    postCertifyId()
                }else{
                    showToast("支付失败")
                }
            }
        }else{
            // Unlike the Alipay branch, no result callback is passed here, so this screen does not
            // start verification from this call.
            PayManagerUtil.wxPay(this,orderInfo)
        }
    }



    private fun postCertifyId(){
        // RxPermissions emits true only when both permissions are granted; any denial shows the
        // camera dialog and the flow stops until triggered again.
        RxPermissions(this).request(android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe{
            if (it) {
                mViewModel.getRealTurnCertifyId(ConstantsValue.MEAT_INFO)
            }else{
                DialogUtil.showPerDialog(this,"相机")
            }
        }
    }


    /**
     * 实人认证
     */
    private fun realCertification(certifyId: String) {
        ZIMFacadeBuilder.create(this).verify(certifyId, true) { response ->
            //- 1000 ==该服务端申请的认证初始化流程若要发起认证传入的Certify ID认证通过
            if(response != null){
                // A null response or any code other than 1000 shows the failure toast; the
                // callback returns true either way, and on success the certify ID is pushed to the
                // view model.
                if (1000 == response.code) {
                    mViewModel.pushRealTurn(certifyId)
                    return@verify true
                }
            }
            showToast("认证失败")
            true
        }

    }

    /**
     * Any String posted on the EventBus while this screen is registered restarts the permission
     * and certify-ID step; the payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: String) {
        postCertifyId()
    }
}
