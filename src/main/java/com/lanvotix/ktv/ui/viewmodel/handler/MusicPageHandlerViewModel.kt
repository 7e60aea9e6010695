/*
 * Plays songs, adds and removes collected songs, and keeps a local copy of the already-ordered
 * song list. Playback first looks for a local file and only asks the repository for an address
 * when none is found. Collect and delete changes are mirrored into the JSON array held by
 * UserInfoProvider only after the server answers with status code "200". The already-song sync
 * fetches pages of 30, clears the local table on page 1 and appends later pages, then reads the
 * table back for the callback. Repository and DAO work runs on Dispatchers.IO inside mUiScope
 * coroutines, and any thrown exception becomes a null result that is reported as unsuccessful.
 */
package com.lanvotix.ktv.ui.viewmodel.handler

import com.alibaba.fastjson.JSONArray
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.ui.viewmodel.handler.repository.PageHandlerRepository
import com.lanvotix.ktv.ui.viewmodel.home.StandMusicCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import retrofit2.http.QueryMap

class MusicPageHandlerViewModel(private val repository: PageHandlerRepository) : BaseViewModel() {

    /**
     * The DAOs are resolved lazily through Koin on first use; mAlreadySongDao is internal so code
     * in the same module can reach it.
     */
    private val mCollectSongDao: CollectSongDao by inject(CollectSongDao::class.java)
    private val mHistorySongDao: HistorySongDao by inject(HistorySongDao::class.java)
    internal val mAlreadySongDao: AlreadySongDao by inject(AlreadySongDao::class.java)

    /**播放歌曲 **/
    fun playSongAddress(@QueryMap paramsMap: Map<String, String>?, callBack: VideoDetailControllerCallBack) {
        mUiScope.launch {
            // A non-empty local result short-circuits the request: the callback gets only that
            // value, empty strings for the other fields, and success true.
            val songObject = FilesUtils.getLocalMusic(paramsMap?.get("songscode"))
            if (!StrUtils.isEmpty(songObject)) {
                callBack.playMusicCallBack(songObject, "", "", "", "", "", true)
                return@launch
            }
            // runCatching turns any exception from the request into null, so every callback field
            // is null and isSuc is false.
            val result = kotlin.runCatching {
                return@runCatching getPlaySongAddress(paramsMap)
            }.getOrNull()
            val isSuc = result?.status_code == "200"
            callBack.playMusicCallBack(result?.data, result?.playUrl2, result?.name, result?.singer, result?.msg, result?.defaulttype, isSuc)
        }
    }

    /**收藏歌曲 **/
    fun collectMusic(songCode: String?, callBack: MusicPageHandlerCallBack) {
        mUiScope.launch {
            val paramsMap = ParameterUtils.getCommonParameter()
            // songCode is put into the map before signing, so the signed map includes it.
            paramsMap["songCode"] = StrUtils.getNotNullParam(songCode)
            val stringMap = ParameterUtils.getSignatureAllParameter(paramsMap)
            val result = kotlin.runCatching {
                return@runCatching getAddCollect(stringMap)
            }.getOrNull()
            val isSuc = result?.status_code == "200"
            if (isSuc) {
                changeLocalCollectSongData(songCode, true)
            }
            // The second argument is always true here, and deleteCollectSong passes false, which
            // marks the kind of operation. The local collect list is updated only after the server confirms.
            callBack.collectMusicCallBack(result?.playUrl2, true, result?.msg, isSuc)
        }
    }

    /**取消收藏歌曲 **/
    fun deleteCollectSong(@QueryMap paramsMap: Map<String, String>?, callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                return@runCatching getDeleteCollect(paramsMap)
            }.getOrNull()
            if (result?.status_code == "200") {
                // On success the code is removed both from the provider's array and from the
                // collect DAO rows.
                changeLocalCollectSongData(paramsMap?.get("songCode"), false)
                mCollectSongDao.deleteDataSongCode(paramsMap?.get("songCode"))
            }
            val isSuc = result?.status_code == "200"
            callBack.collectSongCallBack(result?.playUrl2, false, result?.msg, isSuc)
        }
    }

    /**增删用户收藏歌曲本地操作 **/
    private fun changeLocalCollectSongData(songCode: String?, isAdd: Boolean) {
        var collectSongArray = UserInfoProvider.getInstance().getCollectSongArray()
        // A missing stored array is replaced by a new one so that the first add still works.
        if (collectSongArray == null) {
            collectSongArray = JSONArray()
        }
        // An empty code leaves the stored list untouched and nothing is written back.
        if (!StrUtils.isEmpty(songCode)) {
            if (isAdd) {
                // The contains check keeps each song code in the array at most once.
                if (!collectSongArray.contains(songCode)) {
                    collectSongArray.add(songCode)
                }
            } else {
                collectSongArray.remove(songCode)
            }
            // The whole array is serialized and stored again after every add or remove.
            UserInfoProvider.getInstance().setCollectSongList(collectSongArray.toJSONString())
        }
    }

    /**获取已点歌曲 **/
    fun alreadySongList(page: Int = 1, callBack: StandMusicCallBack?) {
        var paramsMap = ParameterUtils.getCommonParameter()
        paramsMap = ParameterUtils.getSignatureAllParameter(paramsMap)
        // per_page and page are added after getSignatureAllParameter has returned.
        paramsMap["per_page"] = "30"
        paramsMap["page"] = page.toString()

        mUiScope.launch {
            val result = kotlin.runCatching {
                return@runCatching getAlreadySong(paramsMap).apply {
                    // The page is written to the local table before the size check, and the list
                    // returned by the save replaces the response data.
                    this.data?.data = saveLocalAlreadySongData(page, this.data?.data)
                }
            }.getOrNull()
            // A full page means more pages may follow; otherwise show the locally stored list
            result?.data?.let {
                when {
                    // Recursion continues only while each page returns exactly 30 rows. The page
                    // number comes from the server's current_page, and the follow-up call passes the
                    // same callback, so the last page shows the list.
                    it.data?.size == 30 -> alreadySongList(it.current_page + 1, callBack)
                    callBack != null -> localAlreadySongList(callBack)
                }
            }
        }

    }

    private fun localAlreadySongList(callBack: StandMusicCallBack?) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                return@runCatching getAlreadySongData()
            }.getOrNull()
            // The count is stored as a string and is "0" when the query failed or returned null.
            UserInfoProvider.getInstance().alreadySongSum = "${result?.size ?: 0}"
            callBack?.standMusicDataCallBack(result, "", true)
            // When the local table is empty or unreadable, a sync from page 1 starts with a null
            // callback, so it only refills the table and does not call back again.
            if (result.isNullOrEmpty()) {
                alreadySongList(1, null)
                UserInfoProvider.getInstance().getUserPhone()
            }
        }

    }

    /**获取已点歌曲 **/
    private suspend fun getAlreadySong(paramsMap: Map<String, String>?): BaseResultData<SongDataEntity> = withContext(Dispatchers.IO) {
        return@withContext repository.getAlreadySong(paramsMap)
    }

    private suspend fun saveLocalAlreadySongData(page: Int, dataSource: List<MusicSmallEntity>?): List<MusicSmallEntity>? = withContext(Dispatchers.IO) {
        // Clearing on page 1 makes the table match the server list. Example: 65 rows come as pages
        // of 30, 30 and 5; page 1 empties the table, and after page 3 it holds 65 rows.
        if (page == 1) {
            mAlreadySongDao.deleteAllData()
        }
        dataSource?.forEach {
            mAlreadySongDao.insertData(it)
        }
        return@withContext dataSource
    }

    private suspend fun getAlreadySongData(): MutableList<MusicSmallEntity>? = withContext(Dispatchers.IO) {
        // Reads every stored already-song row through rowQueryDataListDesc, on the IO dispatcher.
        return@withContext mAlreadySongDao.rowQueryDataListDesc()
    }

    /**收藏歌曲 **/
    internal suspend fun getAddCollect(@QueryMap paramsMap: Map<String, String>?): BaseResultData<String> = withContext(Dispatchers.IO) {
        // Internal, so code in the same module can add a collected song without going through
        // collectMusic.
        return@withContext repository.getAddCollect(paramsMap)
    }

    /**删除收藏歌曲 **/
    private suspend fun getDeleteCollect(@QueryMap paramsMap: Map<String, String>?): BaseResultData<String> = withContext(Dispatchers.IO) {
        return@withContext repository.getDeleteCollect(paramsMap)
    }

    /**获取播放歌曲 **/
    internal suspend fun getPlaySongAddress(@QueryMap paramsMap: Map<String, String>?): BaseResultData<String> = withContext(Dispatchers.IO) {
        return@withContext repository.getPlaySongAddress(paramsMap)
    }

}
