/*
 * Hosts an H5 page in a WebView and exposes this activity to its scripts. When adContentBean
 * emits, the observer starts MyAdActivity with the ad's fields. Its result may show an AdDialog,
 * and the page then reloads. Links keep to the starting page's host, and back walks the WebView
 * history first.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.activity.result.contract.ActivityResultContracts
import com.lxj.xpopup.XPopup
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.ui.activity.task.MyAdActivity
import com.fenbevel.plantmaster.ui.activity.task.RealTurnPayActivity
import com.fenbevel.plantmaster.ui.activity.task.WebRealActivity
import com.fenbevel.plantmaster.ui.dialog.AdDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.WebViewModel
import com.fenbevel.plantmaster.weiget.ActionBar

/**
 * 通用 H5 页面：在 X5 WebView 里打开 extra "url"；页面经 JS 对象 "app" 调起看广告任务和系统 WebView 页
 */
class WebActivity : BaseActivity<WebViewModel>() {
    /**
     * Lazy, so the intent is read after creation; a missing extra becomes an empty string.
     */
    private val mUrl by lazy { intent.getStringExtra("url") ?: "" }

    // 看完广告：任务上报成功（无 status=-1）时弹出广告卡片，再刷新页面里的任务状态
    private val mAdResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val ad = mViewModel.adContentBean.value
        // The dialog needs RESULT_OK, a status extra other than -1 (a missing extra counts as 0)
        // and an ad still held by the view model. The page reloads whatever the result.
        if (it.resultCode == RESULT_OK && it.data?.getIntExtra("status", 0) != -1 && ad != null) {
            XPopup.Builder(this).asCustom(AdDialog(this, ad.title, ad.remark, ad.videoUrl, ad.adJumpType, ad.adJumpUrl, ad.spuId)).show()
        }
        findViewById<WebView>(R.id.web_view).reload()
    }

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val webView: WebView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // 同站链接继续在本页打开，其他站点交给系统浏览器
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the link itself. With an empty mUrl the
                // reference host is null, so only URLs without a host stay in the page.
                if (url == null || Uri.parse(url).host == Uri.parse(mUrl).host) return false
                // runCatching swallows a failure to start the external view. true is returned
                // either way, so the WebView never loads that link.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                return true
            }
        }
        // Scripts reach only the @JavascriptInterface methods, as app.watchAd, app.openRealWeb and
        // app.realTurn.
        webView.addJavascriptInterface(this, "app")
        webView.loadUrl(mUrl)
    }

    /** H5 看广告任务：取一条广告，交给 MyAdActivity 播放 */
    @JavascriptInterface
    fun watchAd(taskType: String, phoneType: Int) {
        mViewModel.getAdTask(taskType, phoneType)
    }

    /** H5 里需要唤起支付宝的页面，在系统 WebView 页打开 */
    @JavascriptInterface
    fun openRealWeb(url: String) {
        startActivity(Intent(this, WebRealActivity::class.java).putExtra("url", url))
    }

    /** H5 转可提：付认证费并做人脸认证（与本页同用 WebViewModel） */
    @JavascriptInterface
    fun realTurn() {
        startActivity(Intent(this, RealTurnPayActivity::class.java))
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.adContentBean.observe(this) {
            // Every emission launches MyAdActivity with the ad's fields as extras, and its result
            // returns through mAdResult.
            mAdResult.launch(Intent(this, MyAdActivity::class.java).putExtra("adJumpType", it.adJumpType)
                .putExtra("videoUrl", it.videoUrl).putExtra("title", it.title).putExtra("remark", it.remark)
                .putExtra("spuId", it.spuId).putExtra("adJumpUrl", it.adJumpUrl)
                .putExtra("orderNo", it.orderNo).putExtra("taskType", it.taskType))
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        val webView: WebView = findViewById(R.id.web_view)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
