/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the incoming intent to the SDK,
 * which calls onResp back. A pay response with errCode 0 posts a String event on the default
 * EventBus. A pay response with any other errCode shows a toast, and other response types are
 * ignored.
 */
package com.fenbevel.plantmaster.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenbevel.plantmaster.extends_.showToast

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

     lateinit var  api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this.application, "YOUR_WX_APP_ID", true)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent;
        api.handleIntent(intent, this);
    }

    override fun onResp(p0: BaseResp?) {

        when{
            p0?.type == ConstantsAPI.COMMAND_PAY_BY_WX -> {
                if (p0?.errCode == 0) {
                    EventBus.getDefault().post("")
                } else {
                    application.showToast("支付失败")
                }
            }
        }
        // Runs for every response, including a null one, which matches no branch of the when.
        finish()
    }

    override fun onReq(p0: BaseReq?) {

    }
}
