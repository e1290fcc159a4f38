/*
 * Keeps one Retrofit ApiService and rebuilds it whenever the system property differs from the URL
 * it was built for. The getter is synchronized, so concurrent callers see service and baseUrl
 * updated together. Each request reads the token from MMKV when it is sent, so logging in or out
 * takes effect without a rebuild.
 */
package com.fenbevel.plantmaster.base.api

import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiService 的 Retrofit 实例。地址取系统属性 plantmaster.api.url（默认 ApiService.SERVER_URL），
 * 在第一次使用时读取，地址变了就重新创建；登录后 MMKV 里的 token（"bearer xxx"）作为 Authorization 请求头发送
 */
object NetworkApi {
    private var baseUrl: String? = null
    private var service: ApiService? = null

    @get:JvmName("apiService")
    val apiService: ApiService
        @Synchronized get() {
            val url = System.getProperty("plantmaster.api.url", ApiService.SERVER_URL)
            // Changing the property at runtime swaps in a new client on the next access; an
            // unchanged URL reuses the cached instance.
            if (service == null || url != baseUrl) {
                service = create(url)
                baseUrl = url
            }
            return service!!
        }

    fun getApiService(): ApiService = apiService

    private fun create(url: String): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = MMKV.defaultMMKV()?.getString("token", null)
                // A missing or empty token sends the request untouched; otherwise the stored
                // string becomes the whole header value.
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", token).build()
                chain.proceed(request)
            }
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
