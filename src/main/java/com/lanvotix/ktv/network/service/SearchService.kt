/*
 * Declares the Retrofit endpoints for a song-request service. They cover user info, song and
 * singer search, topic and catalogue lists, the already-requested queue, favourites, play history,
 * play address and rankings. Every method is a suspend POST that returns BaseResultData around its
 * typed payload, so callers run it inside a coroutine and unwrap the result themselves. Most
 * requests send their parameters as a QueryMap appended to the URL. The second getUserInfo and one
 * getSearchSong overload carry a RequestBody, and the first getUserInfo posts form fields instead.
 * Several methods share a path, such as /songs, and differ only in their default REQUEST_ID header
 * and response type.
 */
package com.lanvotix.ktv.network.service

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.original.entity.OriginListMoreEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSongEntity
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.entity.MusicSmallEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SearchService {

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/plan/workuser/get_users_info")
    suspend fun getUserInfo(
        @Field("userId")userId:String="YOUR_USER_ID",
        @Field("plat_source")plat_source:String="1001",
        @Field("token")account:String="YOUR_TOKEN"
    ): BaseResultData<UserInfoEntity>

    /**
     * 获取用户信息
     */
    @POST("/devices_init")
    suspend fun getUserInfo(
        @Body body: RequestBody?
    ): BaseResultData<UserInfoEntity>

    /**
     * 获取搜索歌曲
     */
    @POST("/songs")
    suspend fun getUniteSearchSong(
        @Header("REQUEST_ID") requestId: String = "100003",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SearchSongEntity>

    /**
     * 获取搜索到的歌曲
     */
    @POST("/songs")
    suspend fun getSongList(
        @Header("REQUEST_ID") requestId: String = "1007",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SongDataEntity>

    /**
     * 新版本的热门搜索
     */
    @POST("/new_hot_songs")
    suspend fun getHotSearchSong(
        @Header("REQUEST_ID") requestId: String = "100004",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SearchSongEntity>

    /**
     * 获取 搜索歌手
     */
    @POST("/singers")
    suspend fun getSearchSinger(
        @Header("REQUEST_ID") requestId: String = "100003",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SearchSingerEntity>

    /**
     * 获取推荐歌手
     */
    @POST("/singers")
    suspend fun getSearchHotSinger(
        @Header("REQUEST_ID") requestId: String = "100005",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SearchSingerEntity>

    /**
     * 获取搜索歌曲
     */
    @POST("/songs")
    suspend fun getSearchSong(
        @Header("REQUEST_ID") requestId: String = "100002",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SearchSongEntity>

    /**
     * 获取搜索歌曲
     */
    @POST("/songs")
    suspend fun getSearchSong(
        @QueryMap map: Map<String, String?>?,
        @Body body: RequestBody?
    ): BaseResultData<SearchSongEntity>

    /**
     * 获取专题栏目
     */
    @POST("/topics/singtypeimg")
    suspend fun getSingerType(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<SingerTypeEntity>>

    /**
     * 获取栏目列表
     */

    @POST("/catalogue_list")
    suspend fun getCatalogueList(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<SingerTypeEntity>>

    /**
     * 获取专题专辑列表
    */
    @POST("/catalogue_topics_list")
    suspend fun getCatalogueTopicsList(@QueryMap map: Map<String, String?>?): BaseResultData<HomeBodyDataAreaEntity>

    /**
     * 获取歌手分类
     */
    @POST("/zysingers")
    suspend fun getZYSingerType(@QueryMap map: Map<String, String?>?): BaseResultData<SearchSingerEntity>

    /**
     * 获取新专题歌曲列表
     */
    @POST("/new_topics_songs")
    suspend fun getNewTopicsList(
        @Header("REQUEST_ID") requestId: String = "1007",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<SongDataEntity>

    /**
     * 获取点过的歌曲
     */
    @POST("/alreadysongs")
    suspend fun getAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 歌名拼接地址，歌曲播放链接
     */
    @POST("/play")
    suspend fun getPlaySongAddress(@QueryMap map: Map<String, String?>?): BaseResultData<String>

    /**
     * 收藏点歌
     */
    @POST("/addfavorites")
    suspend fun getAddCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String>

    /**
     * 取消收藏点歌
     */
    @POST("/deletefavorites")
    suspend fun getDeleteCollect(@QueryMap map: Map<String, String?>?): BaseResultData<String>

    /**
     * 清除所有已点
     */
    @POST("/clearalreadysongs")
    suspend fun getClearAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<String>

    /**
     * 清除历史播放记录
     */
    @POST("/clearplaysongs")
    suspend fun getClearHistorySong(@QueryMap map: Map<String, String?>?): BaseResultData<String>

    /**
     * 添加到已点
     */
    @POST("/addalreadysongs")
    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<MusicSmallEntity>>

    /**
     * 添加到播放记录
     */
    @POST("/addplaysongs")
    suspend fun getAddAlreadySongPlay(@QueryMap map: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 删除已点
     */
    @POST("/deletealreadysongs")
    suspend fun getDeleteAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 置顶已点
     */
    @POST("/prioralreadysongs")
    suspend fun getTopAlreadySong(@QueryMap map: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 获取连唱列表
     */
    @POST("/original_topics")
    suspend fun getOriginListMore(@QueryMap map: Map<String, String?>?): BaseResultData<OriginListMoreEntity>

    /**
     * 获取更多的音频排行
     */
    @POST("/ranking_more_list")
    suspend fun getRankingMoreList(@QueryMap map: Map<String, String?>?): BaseResultData<MutableList<SongListSortEntity>>

    /**
     * 获取首页栏目的更多歌曲
     */
    @POST("/home_areas_songs_more")
    suspend fun getVarietyDetail(
        @Header("REQUEST_ID") requestId: String = "1008",
        @QueryMap map: Map<String, String?>?
    ): BaseResultData<VarietySortEntity>


}
