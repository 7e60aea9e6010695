/*
 * Forwards each request about already-requested songs, collections and history to the matching
 * SearchService call. The query map, which may itself be null, goes through unchanged, and the
 * service's BaseResultData is returned as is. Nothing is cached and nothing is caught, so service
 * exceptions reach the suspending caller.
 */
package com.lanvotix.ktv.ui.viewmodel.already.repository

import com.lanvotix.ktv.network.service.SearchService
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.entity.MusicSmallEntity
import retrofit2.http.QueryMap

class AlreadyRepository(private val api: SearchService) {

    //置顶
    suspend fun getTopAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getTopAlreadySong(map)
    }

    //删除
    suspend fun getDeleteAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getDeleteAlreadySong(map)
    }

    //获取歌曲播放地址
    suspend fun getPlaySongAddress(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getPlaySongAddress(map)
    }

    //加入歌曲
    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<MusicSmallEntity>> {
        return api.getAddAlreadySong(map)
    }

    //收藏歌曲
    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getAddCollect(map)
    }

    //删除收藏歌曲
    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getDeleteCollect(map)
    }

    //清空已点歌曲列表
    suspend fun getClearAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getClearAlreadySong(map)
    }

    //清空历史点歌列表
    suspend fun getClearHistorySong(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getClearHistorySong(map)
    }


}
