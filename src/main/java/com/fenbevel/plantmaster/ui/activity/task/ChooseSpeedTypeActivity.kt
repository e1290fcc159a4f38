/*
 * Lets the user pick one of three real-name verification routes (face scan, a WeChat mini program,
 * or Alipay authorisation) and leaves for the web page once the server reports success. A click
 * asks SpeedViewModel for an id, and an observer hands that id to the vendor SDK. The SDK result
 * is pushed back through the view model, and its observers then call getSpeedStatus_2. The
 * speedStatus observer decides between opening WebActivity and showing a failure toast. mOpenNum
 * remembers the chosen route so onResume can re-query after the WeChat round trip.
 */
package com.fenbevel.plantmaster.ui.activity.task

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.OpenAuthTask
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import com.fenbevel.plantmaster.ui.viewmodel.home.SpeedViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * 极速端实名类型
 */
class ChooseSpeedTypeActivity : BaseActivity<SpeedViewModel>() {

    /**
     * Route chosen by the last click: 0 face, 1 WeChat, 2 Alipay. Only 1 triggers the status check
     * in onResume, and it is not reset afterwards, so every later resume queries again.
     */
    private var mOpenNum = 0

    /**
     * Pending delayed status query. It is cancelled before it is replaced and in onDestroy, so at
     * most one is outstanding.
     */
    private var mJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (ConstantsValue.REAL_NAME_REMARK.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_real_remark).text = ConstantsValue.REAL_NAME_REMARK
            findViewById<TextView>(R.id.tv_real_remark).visibility = View.VISIBLE
        }
        // The meta info is fetched only while the cached value is empty. A null result is stored
        // as "", so the fetch is retried next time.
        if (ConstantsValue.MEAT_INFO.isEmpty()) {
            ConstantsValue.MEAT_INFO = ZIMFacade.getMetaInfos(this) ?: ""
        }
        // The face option is shown only when configVal is "1". WeChat is hidden when valueScope is
        // "0", and Alipay when titleScope is "0".
        if (ConstantsValue.REAL_FACE_STATE_SPEED.configVal == "1") {
            findViewById<ShapeLinearLayout>(R.id.ll_real_face).visibility = View.VISIBLE
        }
        if (ConstantsValue.REAL_FACE_STATE_SPEED.valueScope == "0") {
            findViewById<ShapeLinearLayout>(R.id.ll_real_wechat).visibility = View.GONE
        }
        if (ConstantsValue.REAL_FACE_STATE_SPEED.titleScope == "0") {
            findViewById<ShapeLinearLayout>(R.id.ll_real_zhi).visibility = View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Face route: certifyId starts the SDK verification, and the pushed result arrives as
        // realStatus, which triggers the status query.
        mViewModel.certifyId.observe(this) {
            /** 开始实名认证 */
            realCertification(it)
        }
        mViewModel.realStatus.observe(this) {
            // 接口2
            mViewModel.getSpeedStatus_2()
        }
        // Alipay route: a verify id starts authorisation, and zhiState fires after the auth code
        // is pushed.
        mViewModel.zhiVerifyId.observe(this) {
            getAliAuthCode(it)
        }
        mViewModel.zhiState.observe(this) {
            mViewModel.getSpeedStatus_2()
        }
        // Every status query ends here, including the resume-time check after WeChat. Any
        // userStatus other than "2" therefore shows the failure toast.
        mViewModel.speedStatus.observe(this) {
            if (it.userStatus == "2") {
                showToast("实名认证成功")
                val intent = Intent(this, WebActivity::class.java)
                // The stored token is appended directly after jumpLink, with no separator added.
                intent.putExtra(
                    "url",
                    it.jumpLink + MMKV.defaultMMKV()?.getString("token", null)
                )
                startActivity(intent)
                finish()
            } else {
                showToast("认证失败，请重试")
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_choose_real_type
    }

    override fun onResume() {
        super.onResume()
        if (mOpenNum == 1) {
            //从微信授权返回，500ms后尝试接口2
            mJob?.cancel()
            // GlobalScope is not tied to the activity lifecycle, which is why the job is kept and
            // cancelled in onDestroy.
            mJob = GlobalScope.launch {
                delay(500)
                mViewModel.getSpeedStatus_2()
            }
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            this@ChooseSpeedTypeActivity.finish()
        }
        // Repeated taps on any option within 1000 ms are ignored.
        setOnClickNoRepeat(
            findViewById<ShapeLinearLayout>(R.id.ll_real_face),
            findViewById<ShapeLinearLayout>(R.id.ll_real_wechat),
            findViewById<ShapeLinearLayout>(R.id.ll_real_zhi),
            interval = 1000
        ) {
            if (it == findViewById<ShapeLinearLayout>(R.id.ll_real_face)) {
                val rxPermissions = RxPermissions(this)
                // RxPermissions emits true only when both permissions are granted. Any denial
                // shows the permission dialog instead of requesting a certify id.
                rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { isGranted ->
                    if (isGranted) {
                        //已授权
                        mOpenNum = 0
                        mViewModel.getSpeedCertifyId(ConstantsValue.MEAT_INFO)
                    } else {
                        DialogUtil.showPerDialog(this, "相机")
                    }
                }
            } else if (it == findViewById<ShapeLinearLayout>(R.id.ll_real_wechat)) {
                mOpenNum = 1
                // The mini program path carries the stored userId and token as query values. The
                // result is picked up by the onResume check.
                ThirdUseUtil.jumpProgram(
                    this,
                    "/pages/login/realCk?memberId=${MMKV.defaultMMKV()?.getString("userId", null)}&&token=${MMKV.defaultMMKV()?.getString("token", null)}"
                )
            } else if (it == findViewById<ShapeLinearLayout>(R.id.ll_real_zhi)) {
                mOpenNum = 2
                mViewModel.getSpeedZhiVerifyId(this)
            }
        }
    }

    private fun getAliAuthCode(verifyId: String) {
        val authParams: MutableMap<String, String> = HashMap()
        authParams["url"] = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=id_verify&state=init&cert_verify_id=$verifyId"
        // Result code 9000 with a non-empty auth_code is the only success path. The code is sent
        // together with the same verifyId.
        OpenAuthTask(this).execute("zdj://real.type", OpenAuthTask.BizType.AccountAuth, authParams, { resultCode, _, result ->
            if (resultCode == 9000) {
                val authCode = result.getString("auth_code")
                if (!authCode.isNullOrEmpty()) {
                    mViewModel.pushSpeedZhiAuthCode(verifyId, authCode, this)
                } else {
                    showToast("支付宝授权失败")
                }
            } else {
                showToast("支付宝授权失败")
            }
        }, true)
    }

    /**
     * 开始实名认证
     */
    private fun realCertification(certifyId: String) {
        val zimFacade =
            ZIMFacadeBuilder.create(this)
        //certifyId 需要动态获取
        zimFacade.verify(certifyId, true) { response ->
            if (response != null) {
                val code = response.code
            }
            //发起监听服务
            mViewModel.pushSpeedTurn(certifyId)
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob?.cancel()
    }

}
