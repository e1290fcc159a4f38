// Stand-in for Tencent X5 TBS (com.tencent.smtt.sdk): the page-loading client, here the host's android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
