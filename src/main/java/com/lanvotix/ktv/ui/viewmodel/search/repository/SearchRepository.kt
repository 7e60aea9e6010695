/*
 * Forwards user info, search, favourite and queued-song requests to SearchService without caching,
 * mapping or error handling. Each suspend call returns the service's BaseResultData unchanged, and
 * any exception reaches the caller.
 */
package com.lanvotix.ktv.ui.viewmodel.search.repository

import com.lanvotix.ktv.network.service.SearchService
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSongEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.StrUtils
import okhttp3.RequestBody
import retrofit2.http.QueryMap

class SearchRepository(private val api: SearchService) {

    suspend fun getUserInfo(): BaseResultData<UserInfoEntity> = api.getUserInfo()

    suspend fun getUserInfo(body: RequestBody): BaseResultData<UserInfoEntity> = api.getUserInfo(body)

    /**
     * Builds the first argument from a fixed numeric prefix and a new StrUtils.getRandomUUID()
     * value, so each call sends a fresh value; getUniteSearchSong uses the same prefix.
     */
    suspend fun getSearchSong(map: Map<String, String?>?): BaseResultData<SearchSongEntity> =api.getSearchSong("100002" + StrUtils.getRandomUUID(), map)
    suspend fun getUniteSearchSong(map: Map<String, String?>?): BaseResultData<SearchSongEntity> =api.getUniteSearchSong("100002" + StrUtils.getRandomUUID(), map)

    /**
     * This uses the same pattern with its own prefix, as do the two singer calls below.
     */
    suspend fun getHotSearchSong(map: Map<String, String?>?): BaseResultData<SearchSongEntity> =api.getHotSearchSong("100004" + StrUtils.getRandomUUID(), map)

    suspend fun getSearchHotSinger(map: Map<String, String?>?): BaseResultData<SearchSingerEntity> =api.getSearchHotSinger("100005" + StrUtils.getRandomUUID(), map)

    suspend fun getSearchSinger(map: Map<String, String?>?): BaseResultData<SearchSingerEntity> = api.getSearchSinger("100003" + StrUtils.getRandomUUID(), map)

    /**
     * This overload adds no prefixed value and passes the map and nullable body straight through.
     */
    suspend fun getSearchSong(@QueryMap map: Map<String, String?>?, body: RequestBody?): BaseResultData<SearchSongEntity> = api.getSearchSong(map, body)

    /**
     * Adding and deleting a collect entry both yield only a string payload.
     */
    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> = api.getAddCollect(map)

    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> = api.getDeleteCollect(map)

    /**
     * Returns the service's mutable MusicSmallEntity list as is.
     */
    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<MusicSmallEntity>> = api.getAddAlreadySong(map)

}
