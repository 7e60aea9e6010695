/*
 * Groups HomeService calls for user info, header areas, the catalogue list, two topic-song queries
 * and the AlreadySong list calls. All of them are stateless suspend pass-throughs that return the
 * service's BaseResultData unchanged. Only the header-area and topic-song calls add a generated
 * prefix argument.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongStandCatalogueEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.StrUtils
import okhttp3.RequestBody

class SongStandRepository(private val api: HomeService) {
    /**
     * The two overloads differ only in their argument, none or a RequestBody. Both return
     * UserInfoEntity.
     */
    suspend fun getUserInfo(): BaseResultData<UserInfoEntity> {
        return api.getUserInfo()
    }
    suspend fun getUserInfo(body: RequestBody): BaseResultData<UserInfoEntity> {
        return api.getUserInfo(body)
    }

    /**
     * As in the area repositories, a fixed prefix plus a fresh StrUtils.getRandomUUID() value
     * forms the first argument.
     */
    suspend fun getHomeAreasHear(map: Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        return api.getHomeAreasHear("1010"+ StrUtils.getRandomUUID(),map)
    }
    suspend fun getSongStandCatalogueList(map: Map<String, String?>?): BaseResultData<MutableList<SongStandCatalogueEntity>> {
        return api.getSongStandCatalogueList(map)
    }
    /**
     * getNewsTopicsSong and getSortTopicsSong call the same service method. They differ only in
     * the fixed prefix placed before the StrUtils.getRandomUUID() value, so the same map yields
     * two different requests.
     */
    suspend fun getNewsTopicsSong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getNewsTopicsSong("1011"+ StrUtils.getRandomUUID(),map)
    }

    suspend fun getSortTopicsSong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getNewsTopicsSong("1007"+ StrUtils.getRandomUUID(),map)
    }



    /**
     * These four AlreadySong calls mirror HomeRepository's versions. Each forwards its map
     * unchanged and returns SongDataEntity.
     */
    suspend fun getAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getAlreadySong(map)
    }
    suspend fun getDeleteAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getDeleteAlreadySong(map)
    }
    suspend fun getTopAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getTopAlreadySong(map)
    }

    suspend fun getAddAlreadySongPlay(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getAddAlreadySongPlay(map)
    }


}
