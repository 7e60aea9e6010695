/*
 * Passes catalogue and catalogue-topic list requests to SearchService, forwarding the query map
 * unchanged and returning the service result directly.
 */
package com.lanvotix.ktv.ui.viewmodel.singer.repository

import com.lanvotix.ktv.network.service.SearchService

import retrofit2.http.QueryMap

class VarietySingerMoreRepository constructor(private val api: SearchService) {
    suspend fun getCatalogueList(@QueryMap map: Map<String, String?>?) = api.getCatalogueList(map)
    suspend fun getCatalogueTopicsList(@QueryMap map: Map<String, String?>?) = api.getCatalogueTopicsList(map)
}
