/*
 * Forwards a query map straight to LoginService.getQuestionFeedBack on the caller's coroutine and
 * returns that result unchanged, with no error handling or dispatcher switch.
 */
package com.lanvotix.ktv.ui.viewmodel.user.repository

import com.lanvotix.ktv.network.service.LoginService
import com.dorrenor.base.BaseResultData
import retrofit2.http.QueryMap

class QuestionFeedBackRepository(private val api: LoginService) {

    suspend fun getQuestionFeedBack(
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<String> {
        val result =
            api.getQuestionFeedBack(map)
        return result
    }

}
