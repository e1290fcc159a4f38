/*
 * Creates the proxy on first use with the application context and keeps it. Later calls return the
 * same server whatever context they pass.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

/**
 * 视频边播边缓存的代理，整个 App 共用一个（最多缓存 512M）
 */
object ProxyVideoCacheManager {
    private var sharedProxy: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer =
        sharedProxy ?: HttpProxyCacheServer.Builder(context.applicationContext)
            .maxCacheSize(512L * 1024 * 1024)
            .build()
            .also { sharedProxy = it }
}
