/*
 * Adapts the server envelope to the BaseResponse contract. Success means code 200 alone, the
 * response code is the raw code, and a null msg becomes an empty string.
 */
package com.fenbevel.plantmaster.bean.api

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 接口返回的外层结构 {"code":200,"msg":"...","data":...}，code 为 200 时成功
 */
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T) : BaseResponse<T>() {

    override fun isSucces() = code == 200

    override fun getResponseCode() = code

    /**
     * 成功但没有 data 的接口（ApiResponse<Any>）回调拿到 Unit，不把 null 交给非空的回调参数
     */
    @Suppress("UNCHECKED_CAST")
    override fun getResponseData(): T = data ?: Unit as T

    override fun getResponseMsg() = msg ?: ""
}
