/*
 * Forwards the header and body area lookups to HomeService. It adds only a generated first
 * argument to each request and does nothing else to the request or reply.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.StrUtils

class FreeModuleRepository(private val api: HomeService) {

    suspend fun getHomeAreasHear(map: Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        // Each request gets a new string made of a fixed prefix and a fresh
        // StrUtils.getRandomUUID() value. The caller's map is not copied or checked.
        return api.getHomeAreasHear("1010"+ StrUtils.getRandomUUID(),map)
    }
    suspend fun getHomeAreasBody(map: Map<String, String?>?): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return api.getHomeAreasBody("1006"+ StrUtils.getRandomUUID(),map)
    }
}
