/*
 * Wraps a SearchService so that callers reach the singer, song, category and collection endpoints
 * through suspend functions. Each method passes its arguments to the matching service call and
 * returns that call's result unchanged. The repository keeps no state of its own, so its methods
 * can be called in any order.
 */
package com.lanvotix.ktv.ui.viewmodel.singer.repository

import com.lanvotix.ktv.network.service.SearchService
import com.dorrenor.utils.StrUtils

import okhttp3.RequestBody

import retrofit2.http.QueryMap

class SingerRepository constructor(private val api: SearchService) {

    suspend fun getUserInfo() = api.getUserInfo()
    suspend fun getUserInfo(body: RequestBody?) = api.getUserInfo(body)
    /**
     * The first argument joins a fixed prefix to a new StrUtils.getRandomUUID() value, so each
     * call builds its own string. The other search methods below do the same, each with its own
     * prefix.
     */
    suspend fun getSearchSong(map: Map<String, String?>?) = api.getSearchSong("100002" + StrUtils.getRandomUUID(), map)

    //热门歌曲 根据歌手code
    suspend fun getHotSearchSong(map: Map<String, String?>?) = api.getHotSearchSong("100004" + StrUtils.getRandomUUID(), map)


    //热门歌手
    suspend fun getSearchHotSinger(map: Map<String, String?>?) = api.getSearchHotSinger("100005" + StrUtils.getRandomUUID(), map)

    //分类歌手 根据歌手分类code
    suspend fun getSearchSinger(map: Map<String, String?>?) = api.getSearchSinger("100003" + StrUtils.getRandomUUID(), map)
    suspend fun getSingerType(map: Map<String, String?>?) = api.getSingerType(map)

    //中影歌手分类
    suspend fun getZYSingerType(map: Map<String, String?>?) = api.getZYSingerType(map)

    /**
     * This overload takes a request body and passes the map and the body straight through, with no
     * prefixed argument.
     */
    suspend fun getSearchSong(@QueryMap map: Map<String, String?>?, body: RequestBody?) = api.getSearchSong(map,body)
    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?) = api.getAddCollect(map)

    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?) = api.getDeleteCollect(map)

    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?) = api.getAddAlreadySong(map)
}
