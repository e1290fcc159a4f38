/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript, DOM storage and
 * geolocation on and caching off, and hands Alipay links to another app through an intent.
 */
package com.fenbevel.plantmaster.ui.activity.task

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.ui.viewmodel.home.WebViewModel

class WebRealActivity : BaseActivity<WebViewModel>() {
    /**
     * Read lazily on first use in initView; a missing extra makes loadUrl receive an empty string.
     */
    private val mUrl by lazy { intent.getStringExtra("url") }

    override fun layoutId(): Int = R.layout.activity_webview


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setWebView()

        findViewById<WebView>(R.id.wv_content).loadUrl(mUrl?:"")

    }

    private fun setWebView() {
        findViewById<WebView>(R.id.wv_content).settings.apply {
            javaScriptEnabled = true //支持运行JavaScript
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true //将图片调整到适合webview的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            cacheMode = WebSettings.LOAD_NO_CACHE

            databaseEnabled = true
            textZoom = 100
            allowContentAccess = true
            allowFileAccess = false

            domStorageEnabled = true //开启DOM
            setGeolocationEnabled(true)
        }

        // Page scripts can reach this activity object under the name app.
        findViewById<WebView>(R.id.wv_content).addJavascriptInterface(this@WebRealActivity, "app")


        // 设置 WebViewClient，以便 WebView 内部打开网页，而不是使用应用外的浏览器
        findViewById<WebView>(R.id.wv_content).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Only the alipays scheme is sent out, as an ACTION_VIEW intent; a link starting
                // with alipays: opens the handling app and returns true, while an https link skips
                // this branch and the WebView loads it itself.
                if ( url.let { Uri.parse(it).scheme } == "alipays"){
                    try {
                        // Start the intent
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    } catch (e: java.lang.Exception) {
                        // 无法打开支付宝时交给 WebView 处理
                    }
                }
                // Reached for every other scheme and for an alipays link that no app could open,
                // leaving the load to the WebView.
                return false
            }
        }

    }

}
