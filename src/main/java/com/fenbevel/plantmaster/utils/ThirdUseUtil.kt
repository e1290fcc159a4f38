/*
 * Wraps the WeChat open SDK to launch a mini program, open customer-service chat, request login
 * authorization, and share web pages or mini-program cards. Each public entry point creates its
 * own API handle with the app id and checks that WeChat is installed; if it is not, a toast is
 * shown and nothing is sent. The two dialog variants send their request only after the user
 * confirms in a MemberDialog shown through XPopup. Mini-program sharing is asynchronous: Glide
 * loads the thumbnail, getBitmap halves it until it measures at most 128 KB, and only then is the
 * share request built and sent.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.dialog.MemberDialog

import java.io.ByteArrayOutputStream

/**
 * 第三方SDK使用类
 */
object ThirdUseUtil {

    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val CORP_ID = "YOUR_WECHAT_CORP_ID"
    private const val MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID"

    /**
     * 弹窗确认后跳转到微信小程序
     */
    fun jumpProgram(context: Context, path: String) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        if (api.isWXAppInstalled) {
            val title = "即将进入微信小程序，是否同意打开您的微信？"
            val confirmStr = "确认"
            XPopup.Builder(context)
                .asCustom(
                    MemberDialog(
                        context,
                        title,
                        confirmStr,
                        showCancelBtn = true,
                        mListener = {
                            val req = WXLaunchMiniProgram.Req().apply {
                                userName = MINI_PROGRAM_ID
                                this.path = path
                                // The release build of the mini program is launched, not a test or
                                // preview build.
                                miniprogramType =
                                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                            }
                            api.sendReq(req)
                        }
                    )
                ).show()
        } else {
            context.showToast("您未安装微信,请安装后重试")
        }
    }

    /**
     * 弹窗确认后跳转到微信客服
     */
    fun jumpWechatService(context: Context, isMarket: Boolean? = false) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        if (api.isWXAppInstalled) {
            val title = ConstantsValue.SERVICE_TEXT
            val confirmStr = "确认"
            XPopup.Builder(context)
                .asCustom(
                    MemberDialog(
                        context,
                        title,
                        confirmStr,
                        showCancelBtn = true,
                        mListener = {
                            if (api.wxAppSupportAPI >= 671090490) {
                                // This runs only when the installed WeChat reports an API level at
                                // or above the threshold; below it, the confirmed dialog sends
                                // nothing.
                                val req =
                                    WXOpenCustomerServiceChat.Req().apply {
                                        corpId = CORP_ID
                                        // isMarket is nullable, and only an explicit true selects
                                        // the market service URL; both null and false use the
                                        // general service URL.
                                        url = if (isMarket == true) {
                                            ConstantsValue.WEB_MARKET_SERVICE
                                        } else {
                                            ConstantsValue.WEB_WECHAT_SERVICE
                                        }
                                    }
                                api.sendReq(req)
                            }
                        }
                    )
                ).show()
        } else {
            context.showToast("您未安装微信,请安装后重试")
        }
    }

    /**
     * 不弹窗，直接跳转到微信客服
     */
    fun jumpWebWechatService(context: Context, isMarket: Boolean? = false) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        if (api.isWXAppInstalled) {
            // The version check is the same as in jumpWechatService, but the request is sent at
            // once, with no confirmation dialog.
            if (api.wxAppSupportAPI >= 671090490) {
                val req =
                    WXOpenCustomerServiceChat.Req().apply {
                        corpId = CORP_ID
                        url = if (isMarket == true) {
                            ConstantsValue.WEB_MARKET_SERVICE
                        } else {
                            ConstantsValue.WEB_WECHAT_SERVICE
                        }
                    }
                api.sendReq(req)
            }
        } else {
            context.showToast("您未安装微信,请安装后重试")
        }
    }

    /**
     * 微信登录
     */
    fun weChatLogin(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        if (api.isWXAppInstalled) {
            val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
            val req = SendAuth.Req()
            // The snsapi_userinfo scope asks for the user's profile as well as the login code;
            // WeChat returns the state value in its auth response so the result can be matched.
            req.scope = "snsapi_userinfo"
            req.state = "zhidangjia_wx_login"
            api.sendReq(req)
        } else {
            context.showToast("您未安装微信,请安装后重试")
        }
    }

    /**
     * 分享网页给微信好友
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param url     网页链接
     * @param isTimeLine 是否分享到朋友圈
     */
    fun wxShareWebPage(
        context: Context,
        title: String,
        content: String,
        url: String,
        isTimeLine: Boolean
    ) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        if (api.isWXAppInstalled) {
            val webPage = WXWebpageObject()
            webPage.webpageUrl = url
            val msg = WXMediaMessage(webPage)
            msg.title = title
            msg.description = content
            // The logo is decoded fresh on each call and is not used after thumbnail encoding, so
            // it is passed with needRecycle true.
            val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo)
            msg.thumbData = bmpToByteArray(bmp, true)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("webpage")
            req.message = msg
            // isTimeLine chooses between posting to Moments (the timeline) and sending to a single
            // chat.
            req.scene = if (isTimeLine) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        } else {
            context.showToast("您未安装微信,请安装后重试")
        }
    }

    /**
     * 分享小程序给微信好友
     */
    fun wxShareMiniProgram(
        context: Context,
        title: String,
        path: String,
        imgUrl: String
    ) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        if (api.isWXAppInstalled) {
            // This method returns before the image arrives; the share request is built and sent
            // inside the callback once Glide delivers the bitmap.
            createGroupBitmap(context, imgUrl) {
                val miniProgramObj = WXMiniProgramObject().apply {
                    // 正式版:0，测试版:1，体验版:2
                    miniprogramType = 0
                    webpageUrl = Constants.WEB_PROMOTE_URL
                    userName = MINI_PROGRAM_ID
                    this.path = path
                }
                val msg = WXMediaMessage(miniProgramObj).apply {
                    this.title = title
                    // The bitmap may be the same resource Glide delivered, since getBitmap returns
                    // small images unchanged, so it is not recycled here.
                    thumbData = bmpToByteArray(it, false)
                }
                val req = SendMessageToWX.Req().apply {
                    transaction = buildTransaction("miniProgram")
                    message = msg
                    scene = SendMessageToWX.Req.WXSceneSession
                }
                api.sendReq(req)
            }
        } else {
            context.showToast("您未安装微信,请安装后重试")
        }
    }

    /**
     * 加载网络图片并压缩后回调
     * @param imgUrl 图片地址
     * @param callback 返回函数
     */
    private fun createGroupBitmap(
        context: Context,
        imgUrl: String,
        callback: (Bitmap) -> Unit
    ) {
        //加载图片，压缩后传递
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(getBitmap(resource))
            }
        }
        // Glide.with(context) ties the load to that context's lifecycle, and the target receives
        // the decoded bitmap on completion.
        Glide.with(context).asBitmap().load(imgUrl).into(target)
    }

    /**
     * Encodes the bitmap as PNG into memory and returns the bytes; recycling is optional because
     * only the caller knows whether the bitmap is still needed.
     */
    internal fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            // Recycling happens only after compress has read the pixels; recycling earlier would
            // leave nothing to encode.
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Gives a request a transaction id made of the type tag followed by the current millisecond
     * clock, for example "webpage" plus those digits; a null type yields the digits alone.
     */
    internal fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * The limit is in kilobytes, matching the units that bitmapSize returns.
     */
    private const val THUMB_SIZE = 128

    // 每次宽高减半，直到大小不超过 THUMB_SIZE KB
    internal fun getBitmap(bitmap: Bitmap): Bitmap {
        // A bitmap over the limit is halved in both dimensions with integer division and measured
        // again. For example, 1000x801 becomes 500x400, then 250x200, stopping at the first size
        // at or under 128 KB.
        if (bitmapSize(bitmap) <= THUMB_SIZE) {
            return bitmap
        }
        val resizeBitmap =
            Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        return getBitmap(resizeBitmap)
    }

    private fun bitmapSize(bitmap: Bitmap): Int {
        val os = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, os)
        // Integer division truncates, so 131,071 bytes counts as 127 KB and passes the limit, and
        // anything under 1,024 bytes counts as 0. Because PNG is lossless and ignores the quality
        // argument, this measures the same encoding that bmpToByteArray later produces.
        val size = os.toByteArray().size / 1024
        try {
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

}
