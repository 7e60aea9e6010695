/*
 * Declares the Retrofit suspend endpoints behind the home screen, song queue, favorites,
 * catalogue, upload and membership flows, each returning the server's BaseResultData wrapper
 * around the parsed payload. Most calls send their arguments as a query map, even on POST. Paths
 * begin with a slash, so Retrofit resolves them from the host root of the base URL. Several
 * endpoints add a REQUEST_ID header whose default is fixed per method; getNewsTopicsSong and
 * getNewTopicsList share a path and differ only in that header. getIsUploadFile and getUploadFile
 * share a path, one with no body and one multipart.
 */
package com.lanvotix.ktv.network.service

import com.lanvotix.ktv.ui.viewmodel.home.entity.AdvertisementEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.AnnounceEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongStandCatalogueEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.user.UserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.entity.MusicSmallEntity

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 *功能：首页相关的接口
 */
interface HomeService {

    /**
     * 更换语言
     */
    @POST("/set_language")
    suspend fun getLanguage(@QueryMap params:Map<String, String?>?): BaseResultData<String>

    /**
     * 获取广告信息
     */
    @GET("/advertisement")
    suspend fun getAdvertisement(@QueryMap params:Map<String, String?>?): BaseResultData<AdvertisementEntity>

    /**
     * 获取订阅设备初始化
     */
    @POST("/devices_init")
    suspend fun getUserInfo(@Body params: RequestBody): BaseResultData<UserInfoEntity>

    /**
     * 获取公告信息
     */
    @GET("/announce")
    suspend fun getAnnounce(@QueryMap params:Map<String, String?>?): BaseResultData<MutableList<AnnounceEntity>>

    /**
     * HOME接口 body
     */
    @POST("/home_areas_body")
    suspend fun getHomeAreasBody(@Header("REQUEST_ID") requestId: String = "1006",@QueryMap params:Map<String, String?>?): BaseResultData<MutableList<HomeBodyDataAreaEntity>>

    /**
     * HOME接口 hear
     */
    @POST("/home_areas_hear")
    suspend fun getHomeAreasHear(@Header("REQUEST_ID") requestId: String = "1010",@QueryMap params:Map<String, String?>?): BaseResultData<MutableList<HomeStaticAreaEntity>>

    /**
     * 获取主题、歌手列表
     */
    @POST("/get_topics_list")
    suspend fun getTopicsTypeData(@QueryMap params:Map<String, String?>?): BaseResultData<HomeBodyDataAreaEntity>

    /**
     * 获取点播列表
     */
    @POST("/playsongs")
    suspend fun getPlaySongList(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 获取收藏列表
     */
    @POST("/favorites")
    suspend fun getCollectSongList(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 添加到点播列表或收藏
     */
    @POST("/addplaysongs")
    suspend fun getAddAlreadySongPlay(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 添加到点播列表或收藏 -生成play节点和其他节点
     */
    @POST("/addalreadysongs")
    suspend fun getAddAlreadySong(@QueryMap params: Map<String, String?>?): BaseResultData<MutableList<MusicSmallEntity>>

    /**
     * 点歌 同时生成 已点 【播过的节点】
     */
    @POST("/alreadysongs")
    suspend fun getAlreadySong(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 导播前置
     */
    @POST("/prioralreadysongs")
    suspend fun getTopAlreadySong(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 删除已点 已播列表
     */
    @POST("/deletealreadysongs")
    suspend fun getDeleteAlreadySong(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 清空已点列表
     */
    @POST("/clearalreadysongs")
    suspend fun getClearAlreadySong(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 歌曲播放地址
     */
    @POST("/playsongsurl")
    suspend fun getPlaySongAddress(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 播放地址
     */
    @POST("/play")
    suspend fun getPlayAddress(@QueryMap params: Map<String, String?>?): BaseResultData<String>



    /**
     *新歌速递
     */
    @POST("/new_topics_songs")
    suspend fun getNewsTopicsSong(@Header("REQUEST_ID") requestId: String = "1011", @QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     *新歌速递
     */
    @POST("/new_topics_songs")
    suspend fun getNewTopicsList(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     *多主题歌曲
     */
    @POST("/multi_topic_songs")
    suspend fun getMultiTopicsSong(@QueryMap params: Map<String, String?>?): BaseResultData<MutableList<SongDataEntity>>

    /**
     * 获取目录树信息
     */
    @POST("/catalogue_list")
    suspend fun getSongStandCatalogueList(@QueryMap param: Map<String, String?>?):BaseResultData<MutableList<SongStandCatalogueEntity>>

    /**
     * 上传文件
     */
    @POST("/fileUpload")
    suspend fun getIsUploadFile():BaseResultData<String>

    /**
     * 上传文件
     */
    @Multipart
    @POST("/fileUpload")
    suspend fun getUploadFile(@Part filesValues: MultipartBody.Part):BaseResultData<String>

    /**
     * 收藏管理歌曲
     */
    @POST("/addsave_treeTopics")
    suspend fun getTestSong(@QueryMap params: Map<String, String?>?): BaseResultData<SongDataEntity>

    /**
     * 领取会员时长
     */
    @POST("/receive_appendtime")
    suspend fun getReceiveVip(@QueryMap params: Map<String, String?>?): BaseResultData<String>

    /**
     * 获取用户信息
     */
    @POST("/user_info")
    suspend fun getUserInfo(@QueryMap params: Map<String, String?>?): BaseResultData<TokenUserInfoEntity>

    /**
     * Sends the three fields as a form-encoded body, and any argument left out is filled from its
     * default. Because this is the only getUserInfo overload whose parameters all have defaults,
     * getUserInfo() with no arguments resolves here. Unlike the other two overloads, which use
     * /devices_init and /user_info, it posts to its own path.
     */
    @FormUrlEncoded
    @POST("/plan/workuser/get_users_info")
    suspend fun getUserInfo(
        @Field("userId") userId: String = "YOUR_USER_ID",
        @Field("plat_source") plat_source: String = "1001",
        @Field("token") account: String = "YOUR_TOKEN"
    ): BaseResultData<UserInfoEntity>

}
