/*
 * A stateless wrapper that sends the header-area and body-area queries to HomeService and hands
 * back its result exactly as received.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.StrUtils

class ElderSpecialRepository(private val api: HomeService) {
    suspend fun getHomeAreasHear(map: Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        // The first argument is recomputed on each call as the literal prefix plus a
        // StrUtils.getRandomUUID() result. The map, even when null, goes straight through.
        return api.getHomeAreasHear("1010"+ StrUtils.getRandomUUID(),map)
    }
    suspend fun getHomeAreasBody(map: Map<String, String?>?): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return api.getHomeAreasBody("1006"+ StrUtils.getRandomUUID(),map)
    }
}
