/*
 * Forwards variety-detail requests to SearchService as suspend calls, returning each
 * BaseResultData unchanged and letting any thrown error reach the caller. Only the detail and
 * topic-list calls add a first argument, built per call from a fixed prefix and a random UUID; the
 * collect and song calls pass the map alone.
 */
package com.lanvotix.ktv.ui.viewmodel.variety.repository

import com.lanvotix.ktv.network.service.SearchService
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.StrUtils
import retrofit2.http.QueryMap

/**
 * 综艺详情——数据仓库
 */
class VarietyDetailRepository(private val api: SearchService) {

    /**
     * The string is rebuilt on every call, so each request gets a fresh UUID.
     */
    suspend fun getVarietyDetail(map: Map<String, String?>?): BaseResultData<VarietySortEntity> =
        api.getVarietyDetail("1008" + StrUtils.getRandomUUID(), map)

    suspend fun getNewTopicsList(map: Map<String, String?>?): BaseResultData<SongDataEntity> =
        api.getNewTopicsList("1007" + StrUtils.getRandomUUID(), map)

    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> =
        api.getAddCollect(map)

    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> =
        api.getDeleteCollect(map)

    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<MusicSmallEntity>> =
        api.getAddAlreadySong(map)

}
