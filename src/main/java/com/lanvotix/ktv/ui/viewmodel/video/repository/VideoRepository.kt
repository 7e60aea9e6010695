/*
 * Thin suspend wrapper over HomeService for the video screen. Each method forwards its argument,
 * or none, and returns the service's BaseResultData as is, without catching errors. The five song
 * methods share one shape: a nullable map goes in and SongDataEntity comes out.
 */
package com.lanvotix.ktv.ui.viewmodel.video.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData
import okhttp3.RequestBody

/**
 * @description: 视频——数据仓库
 */
class VideoRepository(private val api: HomeService) {

    suspend fun getUserInfo(): BaseResultData<UserInfoEntity> =
        api.getUserInfo()

    /**
     * Overload chosen by argument: this form sends the given RequestBody, while the no-argument
     * form sends nothing.
     */
    suspend fun getUserInfo(body: RequestBody): BaseResultData<UserInfoEntity> =
        api.getUserInfo(body)

    suspend fun getCollectSongList(map: Map<String, String?>?): BaseResultData<SongDataEntity> =
        api.getCollectSongList(map)

    suspend fun getAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> =
        api.getAlreadySong(map)

    suspend fun getDeleteAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> =
        api.getDeleteAlreadySong(map)

    suspend fun getTopAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> =
        api.getTopAlreadySong(map)

    suspend fun getAddAlreadySongPlay(map: Map<String, String?>?): BaseResultData<SongDataEntity> =
        api.getAddAlreadySongPlay(map)

}
