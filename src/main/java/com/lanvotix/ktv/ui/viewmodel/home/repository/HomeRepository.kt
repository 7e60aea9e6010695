/*
 * Wraps HomeService for user info, song lists, the AlreadySong list calls, play addresses,
 * announcements, adverts and file upload. Every method is a suspend call that returns the
 * service's BaseResultData as is, with no caching, retry, mapping or error handling, so anything
 * the service throws reaches the caller unchanged. Unlike the area repositories, no request here
 * gets a generated prefix argument. Maps are forwarded as given, null included.
 */
package com.lanvotix.ktv.ui.viewmodel.home.repository

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.entity.AdvertisementEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.AnnounceEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.entity.MusicSmallEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part
import retrofit2.http.QueryMap

class HomeRepository (private val api: HomeService) {

    /**
     * There are three getUserInfo overloads. The no-argument and RequestBody versions return
     * UserInfoEntity, while the map version returns TokenUserInfoEntity. A bare null argument
     * resolves to the map overload, because only that one accepts null.
     */
    suspend fun getUserInfo(): BaseResultData<UserInfoEntity> {
        return api.getUserInfo()
    }
    suspend fun getUserInfo(body: RequestBody): BaseResultData<UserInfoEntity> {
        return api.getUserInfo(body)
    }
    suspend fun getCollectSongList(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getCollectSongList(map)
    }
    suspend fun getPlaySongList(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getPlaySongList(map)
    }
    suspend fun getAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getAlreadySong(map)
    }
    /**
     * The delete, top, test and add-play calls share getAlreadySong's shape: they take a map and
     * return a SongDataEntity. Each hands its map on without touching it.
     */
    suspend fun getDeleteAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getDeleteAlreadySong(map)
    }
    suspend fun getTopAlreadySong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getTopAlreadySong(map)
    }

    suspend fun getTestSong(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getTestSong(map)
    }
    suspend fun getAddAlreadySongPlay(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getAddAlreadySongPlay(map)
    }

    /**
     * This returns a single HomeBodyDataAreaEntity, whereas the area repositories get a list of
     * them from getHomeAreasBody.
     */
    suspend fun getTopicsTypeData(map: Map<String, String?>?): BaseResultData<HomeBodyDataAreaEntity> {
        return api.getTopicsTypeData(map)
    }

    suspend fun getUserInfo(map: Map<String, String?>?): BaseResultData<TokenUserInfoEntity> {
        return api.getUserInfo(map)
    }
    suspend fun getReceiveVip(map: Map<String, String?>?): BaseResultData<String> {
        return api.getReceiveVip(map)
    }
    suspend fun getNewTopicsList(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return api.getNewTopicsList(map)
    }

    /**
     * This returns a list of MusicSmallEntity rather than the SongDataEntity that the other
     * AlreadySong calls return.
     */
    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<MusicSmallEntity>> {
        return api.getAddAlreadySong(map)
    }


    /**
     * Both play-address calls return only a String payload inside BaseResultData. Any parsing of
     * that string is left to the caller.
     */
    suspend fun getPlaySongAddress(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getPlaySongAddress(map)
    }
    suspend fun getPlayAddress(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getPlayAddress(map)
    }
    suspend fun getAnnounce(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<AnnounceEntity>> {
        return api.getAnnounce(map)
    }
    suspend fun getAdvertisement(@QueryMap map: Map<String, String?>?): BaseResultData<AdvertisementEntity> {
        return api.getAdvertisement(map)
    }
    suspend fun getClearAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<String> {
        return api.getClearAlreadySong(map)
    }
    /**
     * The caller must build the complete multipart part. This method adds nothing to it before
     * passing it to the service.
     */
    suspend fun getUploadFile(@Part body: MultipartBody.Part): BaseResultData<String> {
        return api.getUploadFile(body)
    }
    /**
     * This call takes no parameters and returns a String payload. Nothing here ties it to an
     * earlier getUploadFile call, so any ordering between the two is up to the caller.
     */
    suspend fun getIsUploadFile(): BaseResultData<String> {
        return api.getIsUploadFile()
    }


}
