package com.fenbevel.plantmaster.ui.activity.home

import android.os.Bundle
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.ui.viewmodel.home.WebViewModel
import com.fenbevel.plantmaster.weiget.ActionBar

/**
 * 通用 H5 页面：在 X5 WebView 里打开 extra "url"
 */
class WebActivity : BaseActivity<WebViewModel>() {
    private val mUrl by lazy { intent.getStringExtra("url") ?: "" }

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val webView: WebView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // 页面内的链接继续在本页打开
        webView.webViewClient = WebViewClient()
        webView.loadUrl(mUrl)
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
