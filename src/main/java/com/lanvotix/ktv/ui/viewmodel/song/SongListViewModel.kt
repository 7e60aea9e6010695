/*
 * Fetches song lists from the repository and adds favorite and already-sung flags to them, and
 * handles collecting, uncollecting, queuing an already-sung song and playing the first queued one.
 * Each public method starts a coroutine in mUiScope and calls a private suspend wrapper that runs
 * the repository call on Dispatchers.IO. runCatching turns any exception into a null response, and
 * success is judged only by status_code "200". Local state changes only after a "200": the
 * collected-code JSON list and the already-sung counter in UserInfoProvider, plus the collect,
 * already-sung and history DAOs.
 */
package com.lanvotix.ktv.ui.viewmodel.song

import com.alibaba.fastjson.JSONArray
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.ui.viewmodel.home.entity.AddFirstAlreadyEvent
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.song.repository.SongListRepository
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent
import retrofit2.http.QueryMap

class SongListViewModel(private val repository: SongListRepository) : BaseViewModel() {
    /**
     * The three DAOs are resolved lazily through Koin on first access, not when the view model is
     * constructed.
     */
    private val mAlreadySongDao: AlreadySongDao by KoinJavaComponent.inject(AlreadySongDao::class.java)
    private val mCollectSongDao: CollectSongDao by KoinJavaComponent.inject(CollectSongDao::class.java)
    private val mHistorySongDao: HistorySongDao by KoinJavaComponent.inject(HistorySongDao::class.java)

    /**
     * Signs only the common parameters. Unlike the other list methods, the result is not passed
     * through getCollectMusicList and is delivered through songSortListCallback.
     */
    fun rankingMoreList(callBack: SongListCallBack?) {
        // 添加通用请求参数
        val map = ParameterUtils.getCommonParameter()

        val signatureAllParameter = ParameterUtils.getSignatureAllParameter(map)

        //协程请求服务器
        mUiScope.launch {
            // A network or parse failure yields null here, so the callback receives null data,
            // null msg and false.
            val data = kotlin.runCatching {
                getRankingMoreList(signatureAllParameter)
            }.getOrNull()

            if (callBack != null) {
                callBack.songSortListCallback(
                    data?.data,
                    data?.msg,
                    (data?.status_code == "200")
                )
            }
        }
    }

    /**
     * The caller's map is sent as given. No common or signature parameters are added in this
     * method.
     */
    fun newTopicsList(map: MutableMap<String, String>?, callBack: SongListCallBack?) {
        //协程请求服务器
        mUiScope.launch {
            val data = kotlin.runCatching {
                // The annotation runs inside runCatching, so an exception while flagging songs
                // also makes the whole result null.
                getNewTopicsList(map).apply {
                    data?.data = getCollectMusicList(data?.data)
                }
            }.getOrNull()
            if (callBack != null) {
                callBack.songListCallback(
                    data?.data,
                    data?.msg,
                    (data?.status_code == "200")
                )
            }
        }
    }


    /**
     * Same flow as newTopicsList against the song-list endpoint, including favorite and
     * already-sung flagging.
     */
    fun songList(map: MutableMap<String, String>?, callBack: SongListCallBack?) {
        //协程请求服务器
        mUiScope.launch {
            val data = kotlin.runCatching {
                getSongList(map).apply {
                    data?.data = getCollectMusicList(data?.data)
                }
            }.getOrNull()
            if (callBack != null) {
                callBack.songListCallback(
                    data?.data,
                    data?.msg,
                    (data?.status_code == "200")
                )
            }
        }
    }

    //收藏歌曲
    fun collectSong(songEntity: MusicSmallEntity?, callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            // songCode is put into the common map before the signature parameters are built from
            // it.
            val addCollectParams = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter().apply {
                set("songCode", StrUtils.getNotNullParam(songEntity?.code))
            })
            val data = kotlin.runCatching {
                getAddCollect(addCollectParams)
            }.getOrNull()
            // The local collect list is updated first. is_favorite is then set so the row inserted
            // into the collect DAO carries "1".
            if (data != null && data.status_code == "200") {
                //本地收藏记录
                changeLocalCollectSongData(songEntity?.code, true)
                songEntity?.is_favorite = "1"
                mCollectSongDao.insertData(songEntity)
            }
            // The true argument marks this as an add, and deleteCollectSong passes false. The
            // callback runs on failure too.
            callBack.collectSongCallBack(
                data?.playUrl2,
                true,
                data?.msg,
                (data?.status_code == "200")
            )
        }
    }

    //添加已唱歌曲
    fun addAlreadySong(songEntity: MusicSmallEntity?, callBack: SearchSongCallBack<String?>) {
        // Unlike collectSong, "codes" is set on the map returned by getSignatureAllParameter,
        // after signing.
        val addAlreadySongParams = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()).apply {
            set("codes", StrUtils.getNotNullParam(songEntity?.code))
        }
        mUiScope.launch {
            val data = kotlin.runCatching {
                getAddAlreadySong(addAlreadySongParams)
            }.getOrNull()

            // Success depends only on status_code. A "200" with null data still reports true but
            // skips the local updates.
            var addSongSuccess: Boolean
            if (data?.status_code == "200") {
                addSongSuccess = true
                data?.data?.let {
                    // Only the first element of the returned list is stored as the added song.
                    mAlreadySongDao.insertData(it[0])
                    //已唱歌曲加+1
                    var alreadySongSum = UserInfoProvider.getInstance().getAlreadySongSum()
                    if (!StrUtils.isEmpty(alreadySongSum) && alreadySongSum != "0") {
                        UserInfoProvider.getInstance().setAlreadySongSum((alreadySongSum.toInt() + 1).toString())
                    } else {
                        UserInfoProvider.getInstance().setAlreadySongSum("1")
                        //是否首次添加已唱歌曲
                        val firstAddAlreadySong = UserInfoProvider.getInstance().isFirstAddAlreadySong()
                        //通知创建第一首已唱歌并播放
                        if (firstAddAlreadySong) {
                            // Posted only when the counter was empty or "0" and
                            // isFirstAddAlreadySong reports true.
                            EventBus.getDefault().post(AddFirstAlreadyEvent(true))
                        }
                    }
                }
            } else {
                addSongSuccess = false
            }
            callBack.addAlreadySongCallBack(
                data?.data,
                data?.msg,
                (addSongSuccess)
            )
        }
    }

    //播放第一首已唱歌
    fun addFirstAlreadySongPlay(callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            // With no queued row, the coroutine returns without calling the callback at all.
            val alreadySongList = mAlreadySongDao.queryFirstData()
            if (alreadySongList == null || alreadySongList.size <= 0) return@launch

            val map = ParameterUtils.getCommonParameter()
            // songscode is signed with the common parameters. alid is added afterwards, and only
            // when the first row has a non-empty id.
            map["songscode"] = StrUtils.getNotNullParam(alreadySongList[0]?.code)
            val alreadySongParams = ParameterUtils.getSignatureAllParameter(map)
            if (!StrUtils.isEmpty(alreadySongList[0]?.id)) {
                alreadySongParams["alid"] = StrUtils.getNotNullParam(alreadySongList[0]?.id)
            }
            val data = kotlin.runCatching {
                getAddAlreadySongPlay(alreadySongParams)
            }.getOrNull()

            // Success again means status_code "200". Every local change below is skipped
            // otherwise.
            val playSuccess: Boolean = data?.status_code == "200"
            if (playSuccess) {
                UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
                UserInfoProvider.getInstance().clearVideoSeek()
                //已唱歌曲减1
                val alreadySongSum = UserInfoProvider.getInstance().getAlreadySongSum()
                // For example, "5" becomes "4". An empty or "0" counter is left unchanged, so it
                // never goes below zero here.
                if (!StrUtils.isEmpty(alreadySongSum) && alreadySongSum != "0") {
                    UserInfoProvider.getInstance().setAlreadySongSum((alreadySongSum.toInt() - 1).toString())
                }

                //删除已唱歌，本地数据保存
                mAlreadySongDao.deleteDataSongId(alreadySongList[0]?.id)
                //删除相同的数据，添加最新数据播放在list头部
                mHistorySongDao.deleteDataSongId(alreadySongList[0]?.id)
                //添加到历史点歌
                mHistorySongDao.insertData(alreadySongList[0])
            }

            // The URLs, names and picture come from UserInfoProvider, not from this response, so a
            // failed request reports whatever the provider currently holds.
            callBack.playSongCallBack(
                UserInfoProvider.getInstance().getVideoUrl(),
                UserInfoProvider.getInstance().getLowVideoUrl(),
                data?.msg,
                false,
                UserInfoProvider.getInstance().getVideoName(),
                UserInfoProvider.getInstance().getSingerName(),
                UserInfoProvider.getInstance().getPictureSet().toString(),
                playSuccess
            )
        }
    }

    //取消收藏
    fun deleteCollectSong(@QueryMap map: MutableMap<String, String>?, callBack: SearchSongCallBack<String?>) {
        // The map is sent unsigned. The same map's songCode drives the local removal after a
        // "200".
        mUiScope.launch {
            val data = kotlin.runCatching {
                getDeleteCollect(map)
            }.getOrNull()
            if (data != null && data.status_code == "200") {
                changeLocalCollectSongData(map?.get("songCode"), false)
                mCollectSongDao.deleteDataSongCode(map?.get("songCode"))
            }
            callBack.collectSongCallBack(
                data?.playUrl2,
                false,
                data?.msg,
                (data?.status_code == "200")
            )
        }
    }

    /**
     * Each wrapper moves the repository call onto Dispatchers.IO, so the launching coroutine
     * suspends instead of blocking its dispatcher.
     */
    private suspend fun getRankingMoreList(params: MutableMap<String, String>
    ) = withContext(Dispatchers.IO) { repository.getRankingMoreList(params) }


    private suspend fun getNewTopicsList(params: MutableMap<String, String>?
    ) = withContext(Dispatchers.IO) { repository.getNewTopicsList(params) }


    private suspend fun getSongList(params: MutableMap<String, String>?
    ) = withContext(Dispatchers.IO) { repository.getSongList(params) }


    private suspend fun getAddCollect(@QueryMap params: MutableMap<String, String>
    ) = withContext(Dispatchers.IO) { repository.getAddCollect(params) }

    private suspend fun getDeleteCollect(@QueryMap params: MutableMap<String, String>?
    ) = withContext(Dispatchers.IO) { repository.getDeleteCollect(params) }


    private suspend fun getAddAlreadySong(@QueryMap params: MutableMap<String, String>
    ) = withContext(Dispatchers.IO) { repository.getAddAlreadySong(params) }


    private suspend fun getAddAlreadySongPlay(params: MutableMap<String, String>
    ) = withContext(Dispatchers.IO) { repository.getAddAlreadySongPlay(params) }


    //检测歌曲是否收藏和已唱
    private suspend fun getCollectMusicList(musicList: List<MusicSmallEntity>?) = withContext(Dispatchers.IO) {
        // Mutates the list's elements in place and returns the same list, or null for null input.
        // is_favorite is overwritten with "1" or "0" only when the stored collect list is
        // non-null; otherwise existing values stay.
        musicList?.run {
            //获取本地保存的收藏歌曲列表
            val collectSongArray = UserInfoProvider.getInstance().getCollectSongList()
            val alreadySongList = mAlreadySongDao.rowQueryDataListDesc()
            if (collectSongArray != null) {
                for (i in indices) {
                    //被收藏
                    if (collectSongArray.contains(get(i)?.code)) {
                        get(i)?.is_favorite = "1"
                    } else {
                        get(i)?.is_favorite = "0"
                    }
                }
            }
            // isAlreadySong is only ever set to "1", never reset. A song matches when an
            // already-sung row's code contains its code as a substring, and a null code is
            // compared as the text "null".
            if (!alreadySongList.isNullOrEmpty()) {
                (indices).forEach { i ->
                    alreadySongList?.forEach { alSong ->
                        if (alSong.code.contains(get(i)?.code.toString())) {
                            get(i)?.isAlreadySong = "1"
                        }
                    }
                }
            }
        }
        musicList
    }

    //收藏歌曲，本地保存
    private fun changeLocalCollectSongData(songCode: String?, isAdd: Boolean) {
        // A missing stored array starts empty. Adding skips a code that is already present, and
        // removing drops its first occurrence. The whole array is then serialized back to
        // UserInfoProvider.
        val collectSongArray = UserInfoProvider.getInstance().getCollectSongArray() ?: JSONArray()
        // An empty code leaves the stored list untouched, since the method returns before any
        // save.
        if (StrUtils.isEmpty(songCode)) {
            return
        }
        if (isAdd) {
            if (!collectSongArray.contains(songCode)) {
                collectSongArray.add(songCode)
            }
        } else {
            collectSongArray.remove(songCode)
        }
        UserInfoProvider.getInstance().setCollectSongList(collectSongArray.toJSONString())
    }
}
