/*
 * Shows one notice passed in by the list screen. Its title and time go into text views, and its
 * HTML body is wrapped in a page with a mobile viewport and full-width media rules, then rendered
 * in a WebView. The back button on the action bar closes the screen.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.os.Bundle
import android.widget.TextView
import com.tencent.smtt.sdk.WebView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.NoticeInfoBean
import com.fenbevel.plantmaster.ui.viewmodel.home.NoticeViewModel
import com.fenbevel.plantmaster.weiget.ActionBar

class NoticeInfoActivity : BaseActivity<NoticeViewModel>() {
    /**
     * Read once on first use from the extra "noticeInfoBean", the key the list screen writes; if
     * the extra is absent, every field below resolves to null.
     */
    private val mInfoBean by lazy { intent.getParcelableExtra<NoticeInfoBean>("noticeInfoBean") }

    override fun layoutId(): Int =R.layout.activity_notice_info

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val tvTitle:TextView = findViewById(R.id.tv_title)
        tvTitle.text = mInfoBean?.noticeTitle
        val tvTime:TextView = findViewById(R.id.tv_time)
        tvTime.text =  mInfoBean?.createTime
        val webView: WebView = findViewById(R.id.web_html)
        // Clears the view before the wrapped HTML is loaded in initHtml.
        webView.loadUrl("about:blank")
        // A missing body becomes an empty string, so an empty page is still loaded.
        initHtml(mInfoBean?.noticeContent?:"" )
    }

    /**
     * 加载HTML
     * width=device-width, initial-scale=1.0, user-scalable=no 设置网页缩放比例，达到图片等自适应设置
     */
    private fun initHtml(htmlTxt: String) {
        val html =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img,video{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>$htmlTxt</body></html>"
        val webView: WebView = findViewById(R.id.web_html)
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onViewClick() {
        super.onViewClick()
        val acBar:ActionBar = findViewById(R.id.ac_bar)
        acBar.setOnBackClickListener {
            finish()
        }
    }

}
