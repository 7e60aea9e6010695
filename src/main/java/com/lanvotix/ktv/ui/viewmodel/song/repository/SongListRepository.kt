/*
 * Thin pass-through to SearchService: each suspend method forwards its query map unchanged and
 * returns the service's result. Nothing here switches threads or catches errors, so callers choose
 * the dispatcher and handle failures.
 */
package com.lanvotix.ktv.ui.viewmodel.song.repository

import com.lanvotix.ktv.network.service.SearchService
import com.dorrenor.utils.StrUtils
import retrofit2.http.QueryMap

class SongListRepository(private val api: SearchService) {


    suspend fun getRankingMoreList(map: Map<String, String?>?) =
        api.getRankingMoreList(map)


    /**
     * The first argument is "1007" joined to a new random UUID, so it differs on every call.
     */
    suspend fun getNewTopicsList(map: Map<String, String?>?) =
        api.getNewTopicsList("1007" + StrUtils.getRandomUUID(), map)

    suspend fun getSongList(map: Map<String, String?>?) =
        api.getSongList("1007" + StrUtils.getRandomUUID(), map)

    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?) = api.getAddCollect(map)
    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?) = api.getDeleteCollect(map)
    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?) =
        api.getAddAlreadySong(map)

    suspend fun getAddAlreadySongPlay(map: Map<String, String?>?) =
        api.getAddAlreadySongPlay(map)

}
