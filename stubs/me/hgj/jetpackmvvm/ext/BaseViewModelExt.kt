// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): request{} runs a call on coroutines with the loading dialog.
package me.hgj.jetpackmvvm.ext

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.jetpackMvvmLog
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Runs [block] on the IO dispatcher; a successful envelope gives its data to [success] on the main thread, an
 * unsuccessful one or any failure gives an [AppException] to [error]. With [isShowDialog] the screen observing
 * this view model shows [loadingMessage] until the call ends (posted, so requests started together share one dialog).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
    val result = try {
        Result.success(withContext(Dispatchers.IO) { block() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    if (isShowDialog) loadingChange.dismissDialog.postValue(true)
    try {
        val response = result.getOrThrow()
        if (!response.isSucces()) {
            throw AppException(response.getResponseCode().toString(), response.getResponseMsg())
        }
        success(response.getResponseData())
    } catch (e: Throwable) {
        if (jetpackMvvmLog) Log.e("JetpackMvvm", "request failed", e)
        error(AppException.of(e))
    }
}
