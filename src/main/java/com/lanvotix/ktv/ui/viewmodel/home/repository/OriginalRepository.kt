/*
 * Forwards the header-area, body-area and multi-topic song requests to HomeService. Only the two
 * area calls receive a generated first argument.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.StrUtils

class OriginalRepository(private val api: HomeService) {
    /**
     * On every call, the first argument is a fixed prefix joined to a fresh
     * StrUtils.getRandomUUID() value.
     */
    suspend fun getHomeAreasHear(map: Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        return api.getHomeAreasHear("1010"+ StrUtils.getRandomUUID(),map)
    }
    suspend fun getHomeAreasBody(map: Map<String, String?>?): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return api.getHomeAreasBody("1006"+ StrUtils.getRandomUUID(),map)
    }
    /**
     * This passes the map straight through and returns a list of SongDataEntity, not a single one.
     */
    suspend fun getMultiTopicsSong(map: Map<String, String?>?): BaseResultData<MutableList<SongDataEntity>> {
        return api.getMultiTopicsSong(map)
    }

}
