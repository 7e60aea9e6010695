/*
 * Forwards getExitLogin, VIP account, activation code and user info requests to LoginService. Each
 * method is a suspend call that passes the query map through and returns the service's
 * BaseResultData untouched.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.repository

import com.lanvotix.ktv.network.service.LoginService
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipUserAccountEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import retrofit2.http.QueryMap

/**
 *@Des:激活码
 */
class VipUserExchangeRepository(private val api: LoginService) {

    suspend fun getExitLogin(@QueryMap map: Map<String, String?>?): BaseResultData<String>  = api.getExitLogin(map)

    suspend fun getVipUserAccount(@QueryMap map: Map<String, String?>?): BaseResultData<VipUserAccountEntity> = api.getVipUserAccount(map)

    /**
     * This is the only method not shared with VipUserAccountRepository, and nothing here reads or
     * checks the returned string.
     */
    suspend fun getActivationCode(@QueryMap map: Map<String, String?>?): BaseResultData<String> = api.getActivationCode(map)

    suspend fun getUserInfo(
        map: Map<String, String?>?
    ): BaseResultData<TokenUserInfoEntity>  {
        return api.getUserInfo(map)
    }

}
