/*
 * Thin suspend wrapper that forwards each login request to LoginService and returns the result
 * unchanged. Any exception the service throws reaches the caller, so callers must catch it
 * themselves.
 */
package com.lanvotix.ktv.ui.viewmodel.login.repository

import com.lanvotix.ktv.network.service.LoginService
import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.QueryMap

class LoginRepository(private val api:LoginService) {
    suspend fun getSendSms(@QueryMap map: Map<String, String?>?):BaseResultData<String>{
        return api.getSendSms(map)
    }

    /**
     * Unlike the other calls, this returns the raw String response instead of a BaseResultData
     * wrapper.
     */
    suspend fun getCountryArea(@QueryMap map: Map<String, String?>?):String{
        return api.getCountryArea(map)
    }

    suspend fun getPasswordLoginLogin( @QueryMap map: Map<String, String?>?):BaseResultData<TokenUserInfoEntity>{
        return api.getPasswordLoginLogin(map)

    }

    /**
     * This is the only call that sends a request body as well as the query map, and it passes both
     * through in that order.
     */
    suspend fun getUMVerifyLogin(@Body requestBody: RequestBody, @QueryMap map: Map<String, String?>?):BaseResultData<TokenUserInfoEntity>{
        return api.getUMVerifyLogin(requestBody,map)

    }

    suspend fun getCodeLogin(@QueryMap map: Map<String, String?>?):BaseResultData<TokenUserInfoEntity>{
        return api.getCodeLogin(map)
    }

    suspend fun getLoginCamera(@QueryMap map: Map<String, String?>?):BaseResultData<LoginCameraEntity>{
        return  api.getLoginCamera(map)
    }

}
