// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): the error request{} hands to its error callback.
package me.hgj.jetpackmvvm.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException

/** errCode is the server's code as text (the callers compare it with "10001"). */
class AppException(val errCode: String, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause) {
    companion object {
        /** Turns a transport or parsing failure into an AppException with a message for the user. */
        fun of(e: Throwable): AppException = when (e) {
            is AppException -> e
            is HttpException -> AppException(e.code().toString(), "网络连接错误，请稍后重试", e)
            is IOException -> AppException("1002", "网络连接异常，请检查网络", e)
            is JsonParseException, is JSONException -> AppException("1001", "数据解析错误", e)
            else -> AppException("1000", "未知错误", e)
        }
    }
}
