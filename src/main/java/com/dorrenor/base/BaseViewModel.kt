/*
 * Base ViewModel that gives subclasses a main-thread coroutine scope tied to the ViewModel's
 * lifetime, plus a helper that wraps a JSON string as an OkHttp request body.
 */
package com.dorrenor.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

open class BaseViewModel:ViewModel() {
    /**
     * With a SupervisorJob, one failing child does not cancel its siblings; onCleared cancels them
     * all.
     */
    private val mViewModelJob = SupervisorJob()
    val mUiScope = CoroutineScope(Dispatchers.Main+mViewModelJob)

    override fun onCleared() {
        super.onCleared()
        mViewModelJob.cancel()
    }
    //定义请求体
    fun getRequestBody(json: String): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
    }
}
