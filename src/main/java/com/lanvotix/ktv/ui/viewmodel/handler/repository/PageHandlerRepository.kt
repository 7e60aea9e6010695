/*
 * Passes play-address, add-favourite, remove-favourite and already-ordered-song requests straight
 * through to SearchService. Each is a suspend call that takes a nullable query map and returns the
 * service's BaseResultData unchanged.
 */
package com.lanvotix.ktv.ui.viewmodel.handler.repository

import com.lanvotix.ktv.network.service.SearchService
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.base.BaseResultData
import retrofit2.http.QueryMap

/**
 * Holds no state besides api and never switches threads, so callers choose the dispatcher each
 * call runs on.
 */
class PageHandlerRepository(private val api: SearchService) {

    /**
     * 获取播放歌曲的地址
     */
    suspend fun getPlaySongAddress(@QueryMap map: Map<String, String?>?):
            BaseResultData<String> {
        return api.getPlaySongAddress(map);
    }

    /**
     * 添加收藏
     */
    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getAddCollect(map)
    }

    /**
     * 取消收藏
     */
    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getDeleteCollect(map)
    }

    /**
     * 获取已点的歌曲
     */
    suspend fun getAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getAlreadySong(map)
    }
}
