/*
 * Starts in-app payments through two SDKs. WeChat Pay builds a PayReq from an OrderPayBean and
 * hands it to the WeChat app. Alipay runs the order string through PayTask off the main thread.
 * The WeChat path returns right after sending and gives the caller no result. The Alipay path maps
 * the SDK's resultStatus to a toast and an optional Boolean callback on the main thread. Neither
 * method keeps state between calls.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.extends_.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PayManagerUtil {

    /**
     * 微信支付--遵循三方接口代码
     */
    fun wxPay(context: Context, payBean: OrderPayBean) {
        // A fresh API object is created and registered on every call, before the install check and
        // the send.
        val wxApi = WXAPIFactory.createWXAPI(context, null)
        wxApi.registerApp("YOUR_WX_APP_ID")
        // When WeChat is not installed, only a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            context.showToast("您未安装微信,请安装后重试")
            return
        }
        val payRequest = PayReq().apply {
            appId = payBean.appid//微信开放平台审核通过的应用APPID
            partnerId = payBean.partnerId//	微信支付分配的商户号
            prepayId = payBean.prepayId//	预支付交易会话ID
            nonceStr = payBean.noncestr//	随机字符串
            timeStamp = payBean.timestamp//	时间戳
            packageValue = payBean.packageValue//	扩展字段
            sign = payBean.sign//	签名
        }

        // The Boolean returned by sendReq is ignored, so this method reports nothing back to its
        // caller.
        wxApi.sendReq(payRequest)
    }

    /**
     * 支付宝支付
     */
    fun aliPay(
        activity: AppCompatActivity, data: String,
        listener: ((Boolean) -> Unit)? = null
    ) {
        // payV2 blocks until the Alipay flow finishes, so it runs on the IO dispatcher, and the
        // toasts and callback switch back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            val payResult = PayTask(activity).payV2(data, true)
            withContext(Dispatchers.Main) {
                // For 5000, 6004 and 8000 only a toast appears and the listener is never invoked,
                // so callers get no callback for those statuses; a missing key falls to else and
                // reports false.
                when (payResult["resultStatus"]) {
                    "9000" -> {
                        //操作成功
                        listener?.invoke(true)
                    }
                    "4000" -> {
                        //操作失败
                        listener?.invoke(false)
                        activity.showToast("订单支付失败")
                    }
                    "5000" -> {
                        //重复请求
                        activity.showToast("重复请求")
                    }
                    "6001" -> {
                        //操作取消
                        listener?.invoke(false)
                        activity.showToast("用户取消")
                    }
                    "6002" -> {
                        //操作失败
                        listener?.invoke(false)
                        activity.showToast("网络连接出错")
                    }
                    "6004" -> {
                        //支付结果未知，请查看订单的支付状态
                        activity.showToast("支付结果未知,请查看订单的支付状态")
                    }
                    "8000" -> {
                        //正在处理中，支付结果未知，请查看订单的支付状态
                        activity.showToast("正在处理中,支付结果未知,请查看订单的支付状态")
                    }
                    else -> {
                        //操作失败
                        listener?.invoke(false)
                        activity.showToast("支付失败")
                    }
                }
            }
        }
    }
}
