/*
 * Gives callers one object for the LoginService calls getExitLogin, getVipUserAccount, getPayType,
 * getPayOrder and getUserInfo. Each method is a suspend call that passes the query map unchanged
 * to the matching service method and returns its BaseResultData as is. Nothing here checks
 * results, so any exception from the service reaches the caller.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.repository

import com.lanvotix.ktv.network.service.LoginService
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayTypeEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipUserAccountEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import retrofit2.http.QueryMap

class VipUserAccountRepository(private val api: LoginService) {

    suspend fun getExitLogin(@QueryMap map: Map<String, String?>?): BaseResultData<String>  = api.getExitLogin(map)

    suspend fun getVipUserAccount(@QueryMap map: Map<String, String?>?): BaseResultData<VipUserAccountEntity> = api.getVipUserAccount(map)

    suspend fun getPayType(@QueryMap map: Map<String, String?>?): BaseResultData<PayTypeEntity>  = api.getPayType(map)

    suspend fun getPayOrder(@QueryMap map: Map<String, String?>?): BaseResultData<PayOrderEntity>  = api.getPayOrder(map)


    suspend fun getUserInfo(
        map: Map<String, String?>?
    ): BaseResultData<TokenUserInfoEntity> {
        return api.getUserInfo(map)
    }
}
