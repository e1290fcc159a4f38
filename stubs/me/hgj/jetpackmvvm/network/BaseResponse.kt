// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): the response envelope request{} unpacks.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean
    abstract fun getResponseData(): T
    abstract fun getResponseCode(): Int
    abstract fun getResponseMsg(): String
}
