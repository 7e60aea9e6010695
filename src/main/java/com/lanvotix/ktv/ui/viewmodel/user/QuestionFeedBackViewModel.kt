/*
 * Sends question feedback off the main thread and reports back through an HttpCallBack.
 * questionFeedBack launches on mUiScope, runs the request on the IO dispatcher through
 * getQuestionFeedBack, then passes data, message and a success flag that is true only when
 * status_code is exactly "200".
 */
package com.lanvotix.ktv.ui.viewmodel.user

import com.lanvotix.ktv.ui.viewmodel.user.repository.QuestionFeedBackRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.interfaces.HttpCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.QueryMap

class QuestionFeedBackViewModel(private val repository: QuestionFeedBackRepository) :
    BaseViewModel() {
    fun questionFeedBack(map: Map<String, String>?, callBack: HttpCallBack<String>) {
        mUiScope.launch {
            // Any thrown exception becomes null instead of ending the coroutine, so the callback
            // still runs.
            runCatching {
                getQuestionFeedBack(map)
            }.getOrNull().let {
                // a failed request reports null data and false
                callBack.callBack(it?.data, it?.msg, it?.status_code == "200")
            }
        }
    }

    private suspend fun getQuestionFeedBack(@QueryMap map: Map<String, String>?): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            return@withContext repository.getQuestionFeedBack(map)
        }
    }
}
