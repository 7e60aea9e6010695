/*
 * Forwards the header and body area requests to HomeService and keeps no state of its own beyond
 * the injected service.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.StrUtils

class ApplicationCenterRepository(private val api: HomeService) {
    /**
     * Each call builds a new first argument from a fixed prefix followed by a fresh
     * StrUtils.getRandomUUID() value. The map is passed on as given, including null.
     */
    suspend fun getHomeAreasHear(map: Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        return api.getHomeAreasHear("1010"+ StrUtils.getRandomUUID(),map)
    }
    suspend fun getHomeAreasBody(map: Map<String, String?>?): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return api.getHomeAreasBody("1006"+ StrUtils.getRandomUUID(),map)
    }
}
