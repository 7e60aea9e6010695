/*
 * Forwards the header and body area requests to HomeService and returns its results without
 * mapping, caching or error handling.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.StrUtils

class VarietyRepository(private val api: HomeService) {
    suspend fun getHomeAreasHear(map: Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        // Each call pairs the fixed prefix with a fresh StrUtils.getRandomUUID() value. The map
        // goes on unchanged, including null.
        return api.getHomeAreasHear("1010"+ StrUtils.getRandomUUID(),map)
    }
    suspend fun getHomeAreasBody(map: Map<String, String?>?): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return api.getHomeAreasBody("1006"+ StrUtils.getRandomUUID(),map)
    }
}
