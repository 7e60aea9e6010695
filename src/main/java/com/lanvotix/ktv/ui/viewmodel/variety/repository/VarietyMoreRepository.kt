/*
 * Passes catalogue requests for the variety "more" screen straight to SearchService, one suspend
 * call each. It adds no arguments and catches no errors, so failures reach the caller; the first
 * call returns a list of types and the second returns topic data.
 */
package com.lanvotix.ktv.ui.viewmodel.variety.repository

import com.lanvotix.ktv.network.service.SearchService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.dorrenor.base.BaseResultData
import retrofit2.http.QueryMap

/**
 * 综艺首页-更多——数据仓库
 */
class VarietyMoreRepository(private val api: SearchService) {

    suspend fun getCatalogueList(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<SingerTypeEntity>> =
        api.getCatalogueList(map)

    suspend fun getCatalogueTopicsList(@QueryMap map: Map<String, String?>?): BaseResultData<HomeBodyDataAreaEntity> =
        api.getCatalogueTopicsList(map)

}
