/*
 * Forwards splash-stage requests to LoginService, passing each query map through unchanged and
 * returning its result as is. Nothing here switches threads or catches errors, so callers run
 * these in a coroutine and handle failures.
 */
package com.lanvotix.ktv.ui.viewmodel.splash.repository

import com.lanvotix.ktv.network.service.LoginService
import retrofit2.http.QueryMap

class SplashRepository(private val api: LoginService) {


    suspend fun getDeviceInit(@QueryMap map: Map<String, String?>?) =
        api.getDeviceInit(
            map
        )


    suspend fun getSystemConfig(@QueryMap map: Map<String, String?>?) =
        api.getSystemConfig(
            map
        )

    suspend fun getIsService(@QueryMap map: Map<String, String?>?) =
        api.getIsService(
            map
        )

    suspend fun getClearAlreadySong(@QueryMap map: Map<String, String?>?) =
        api.getClearAlreadySong(
            map
        )

    suspend fun getUserInfo(map: Map<String, String?>?) =
        api.getUserInfo(map)


}
