/*
 * Lets the user choose a real-name verification route (face scan, WeChat mini program or Alipay)
 * and drives it through the view model's LiveData. initView decides which options are visible, the
 * click handler starts a route, and createObserver chains the replies: certifyId starts the face
 * SDK and pushRealName, zhiVerifyId starts Alipay authorization and pushZhiAuthCode, and zhiState
 * leads to a fresh user-info query. The userInfo observer alone decides success. mOpenNum records
 * the route taken, so that onResume can re-query user info after the face or WeChat flow returns.
 */
package com.fenbevel.plantmaster.ui.activity.task

import android.Manifest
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
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//选择实名认证方式
class ChooseRealTypeActivity : BaseActivity<MyFmViewModel>() {


    /**
     * Pending delayed refresh from onResume; it is cancelled before each relaunch and in
     * onDestroy, so at most one runs.
     */
    private var mJob: Job? = null
    //打开第几个认证方式(0默认，1人脸或微信  2阿里芝麻)
    private var mOpenNum = 0
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //如果不为空,就是备注
        if (ConstantsValue.REAL_NAME_REMARK.isNotEmpty()){
            findViewById<TextView>(R.id.tv_real_remark).text = ConstantsValue.REAL_NAME_REMARK
            findViewById<TextView>(R.id.tv_real_remark).visibility = View.VISIBLE
        }
        // The meta info is fetched once and cached; a null result is stored as "", so the fetch is
        // tried again on the next open.
        if (ConstantsValue.MEAT_INFO.isEmpty()) {
            ConstantsValue.MEAT_INFO = ZIMFacade.getMetaInfos( this)
                ?: ""
        }
        //人脸
        if (ConstantsValue.REAL_FACE_STATE.configVal == "1") {
            findViewById<ShapeLinearLayout>(R.id.ll_real_face).visibility = View.VISIBLE
        }
        //微信
        if (ConstantsValue.REAL_FACE_STATE.valueScope == "0") {
            findViewById<ShapeLinearLayout>(R.id.ll_real_wechat).visibility = View.GONE
        }
        //支付宝
        if (ConstantsValue.REAL_FACE_STATE.titleScope == "0") {
            findViewById<ShapeLinearLayout>(R.id.ll_real_zhi).visibility = View.GONE
        }
    }

    override fun layoutId(): Int = R.layout.activity_choose_real_type

    override fun createObserver() {
        super.createObserver()

        getMViewModel().certifyId.observe(this) {
            //人脸认证
            realCertification(it)
        }
        // An isAuth of 1 counts as success, while a null umsMember or any other value is a failure
        // and the page stays open.
        getMViewModel().userInfo.observe(this) { info ->
            //认证是否成功
            if (info.umsMember?.isAuth == 1) {
                showToast("实名认证成功")
                setResult(RESULT_OK)
                finish()
            } else {
                showToast("认证失败，请重试")
            }
        }
        getMViewModel().zhiVerifyId.observe(this) {
            getAliAuthCode(it)
        }
        // The emitted value is ignored; the check is left to the userInfo observer.
        getMViewModel().zhiState.observe(this) {
            //获取信息状态
            getMViewModel().getMyInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // mOpenNum is 0 on first display, so no query runs then; Alipay (2) is handled through
        // zhiState instead. The 500 ms delay comes before getMyInfo.
        if (mOpenNum == 1) {
            //认证返回后重新获取用户信息再进行判断
            mJob?.cancel()
            mJob = GlobalScope.launch {
                delay(500L)
                getMViewModel().getMyInfo()
            }
        }

    }

    override fun onViewClick() {
        super.onViewClick()

        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener { finish() }
        // Taps are debounced to one per 1000 ms, and the clicked view is matched against fresh
        // lookups of the same ids.
        setOnClickNoRepeat(
            findViewById<ShapeLinearLayout>(R.id.ll_real_face),
            findViewById<ShapeLinearLayout>(R.id.ll_real_wechat),
            findViewById<ShapeLinearLayout>(R.id.ll_real_zhi),
            interval = 1000
        ) {
            when (it) {
                findViewById<ShapeLinearLayout>(R.id.ll_real_face) -> {
                    //人脸认证
                    RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe {
                            if (it) {
                                // mOpenNum is set before the certify-id request, so returning from
                                // the face SDK triggers the refresh in onResume.
                                mOpenNum = 1
                                getMViewModel().getRealCertifyId(ConstantsValue.MEAT_INFO)
                            } else {
                                DialogUtil.showPerDialog(this, "相机")
                            }
                        }

                }
                findViewById<ShapeLinearLayout>(R.id.ll_real_wechat) -> {
                    //微信小程序认证
                    mOpenNum = 1
                    // The userId and token come from the default MMKV store; a missing value is
                    // interpolated as the text "null".
                    ThirdUseUtil.jumpProgram(
                        this,
                        "/pages/login/real?memberId=${
                            MMKV.defaultMMKV()?.getString("userId", null)
                        }&&token=${
                            MMKV.defaultMMKV()?.getString("token", null)
                        }"
                    )
                }
                findViewById<ShapeLinearLayout>(R.id.ll_real_zhi) -> {
                    //芝麻认证
                    mOpenNum = 2
                    getMViewModel().getZhiVerifyId(this)
                }
            }
        }

    }

    //获取支付宝授权码
    private fun getAliAuthCode(verifyId: String) {
        val map = HashMap<String, String>()
        map["url"] =
            "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=id_verify&state=init&cert_verify_id=$verifyId"
        OpenAuthTask(this).execute(
            "zdj://real.type", OpenAuthTask.BizType.AccountAuth, map,
            { resultCode, result, bundle ->
                // 9000 表示授权成功
                val authCode = if (resultCode == 9000) {
                    bundle.getString("auth_code")
                } else {
                    null
                }
                if (authCode?.isNotEmpty() == true) {
                    //传递 到后台
                    getMViewModel().pushZhiAuthCode(verifyId, authCode, this)
                } else {
                    //支付宝授权失败
                    showToast("支付宝授权失败")
                }
            },
            true
        )
    }


    //实名
    private fun realCertification(certifyId: String) {
        ZIMFacadeBuilder.create(this)
            .verify(certifyId, true) { response ->
                if (response != null) {
                    val code = response.code
                }

                // 认证结果请求认证成功一方服务器查询。
                //传递 到后台
                getMViewModel().pushRealName(certifyId)
                true
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        mJob?.cancel()
    }


}
