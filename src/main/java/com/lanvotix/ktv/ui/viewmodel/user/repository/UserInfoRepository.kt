/*
 * Thin suspend wrappers over LoginService for logout, user info and question feedback. Each
 * forwards the given map to the matching service call and returns the result as is, typed nullable
 * here.
 */
package com.lanvotix.ktv.ui.viewmodel.user.repository

import com.lanvotix.ktv.network.service.LoginService
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import retrofit2.http.QueryMap

class UserInfoRepository(private val api: LoginService) {

    suspend fun getExitLogin(
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<String>? {
        val result =
            api.getExitLogin(map)
        return result
    }

    /**
     * Runs on whatever dispatcher the caller uses. Any exception from the service call propagates
     * to the caller.
     */
    suspend fun getUserInfo(map: Map<String, String?>?): BaseResultData<TokenUserInfoEntity>? {
        val result =
            api.getUserInfo(map)
        return result
    }

    suspend fun getQuestionFeedBack(
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<String>? {
        val result =
            api.getQuestionFeedBack(map)
        return result
    }

}
