/*
 * Receives WeChat SDK callbacks sent to this activity by intent. onCreate builds the IWXAPI and
 * passes the launching intent to it, and onNewIntent does the same for later intents, so api is
 * set before any later intent arrives. The SDK then calls onResp, which posts the code from a
 * successful auth response on EventBus and closes the activity.
 */
package com.fenbevel.plantmaster.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler{

    lateinit var api: IWXAPI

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

    override fun onResp(baseResp: BaseResp?) {

        if (baseResp != null) {
            // errCode 0 is the SDK's success code, and both checks must pass before the cast
            // below, because an unchecked `as` on another response type throws ClassCastException.
            if (baseResp.errCode == 0 && baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                var res: SendAuth.Resp = baseResp as SendAuth.Resp

                // Pass the authorization code on to whoever started the login
                EventBus.getDefault().post(res.code)
            }
            if (baseResp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                val resp = baseResp as WXLaunchMiniProgram.Resp
                var extraData = resp.extMsg

            }
        }

        // Runs for every response, including null and failed ones, so the activity never stays
        // open after a callback.
        finish()
    }

    override fun onReq(p0: BaseReq?) {

    }
}
