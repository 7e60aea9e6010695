/*
 * Keeps a local database copy of the user's ordered-song list in step with a remote service and
 * reports results through StandMusicCallBack. Each public method builds a signed parameter map,
 * launches on mUiScope and runs the repository call on Dispatchers.IO inside runCatching, so any
 * exception becomes a null result. A status_code of "200" triggers DAO updates and a change to the
 * song count kept in UserInfoProvider. alreadySongList pages through the server and then hands off
 * to localAlreadySongList, which reads the table back and reports it.
 */
package com.lanvotix.ktv.ui.viewmodel.video

import com.alibaba.fastjson.JSONArray
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.ui.viewmodel.home.StandMusicCallBack
import com.lanvotix.ktv.ui.viewmodel.home.repository.HomeRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.MusicSmallEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent.inject

class VideoViewModel(private val repository: HomeRepository) : BaseViewModel() {

    /**
     * Both DAOs are resolved lazily from Koin on first use.
     */
    private val mAlreadySongDao: AlreadySongDao by inject(AlreadySongDao::class.java)
    private val mHistorySongDao: HistorySongDao by inject(HistorySongDao::class.java)

    /**
     * 获取已点歌曲列表接口
     */
    fun alreadySongList(page: Int = 1, callBack: StandMusicCallBack?) {
        val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["per_page"] = "30"
        map["page"] = page.toString()
        mUiScope.launch {
            // A network or database exception yields null here, and the null checks below then
            // skip the callback entirely.
            val data = kotlin.runCatching {
                val result = getAlreadySong(map)
                // The page is written to the database before the paging decision, and the same
                // list is put back into the result.
                result.data?.data = saveLocalData(page, result.data?.data)
                result
            }.getOrNull()
            data?.data?.run {
                when {
                    // A full page of 30 means more rows may remain, so the next page is fetched
                    // with the same callback; only the last, short page reaches the callback branch. A
                    // total that is an exact multiple of 30 ends with an empty page, which also
                    // falls through to the callback.
                    this.data?.size == 30 -> {
                        // This starts a fresh launch for the next page using current_page from the
                        // server's response. For example, 65 rows are fetched as pages of 30, 30
                        // and 5, and only the third page goes on to the callback.
                        alreadySongList(this.current_page + 1, callBack)
                    }
                    callBack != null -> {
                        // The callback receives the database contents rather than this page, so
                        // every stored page is reported together.
                        localAlreadySongList(callBack)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    //加载已点歌曲列表
    private suspend fun getAlreadySong(map: Map<String, String>): BaseResultData<SongDataEntity> =
        withContext(Dispatchers.IO) {
            repository.getAlreadySong(map)
        }


    private suspend fun saveLocalData(page: Int, list: List<MusicSmallEntity>?) =
        withContext(Dispatchers.IO) {
            // Page 1 clears the table so rows removed on the server disappear locally, and later
            // pages only append. A null list stores nothing and is returned unchanged.
            if (page == 1) {
                mAlreadySongDao.deleteAllData()
            }
            list?.forEach {
                mAlreadySongDao.insertData(it)
            }
            return@withContext list
        }


    /**
     * 删除已点歌曲接口
     */
    fun deleteAlreadySong(position: Int, id: String?, callBack: StandMusicCallBack?) {
        val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["alid"] = StrUtils.getNotNullParam(id)
        mUiScope.launch {
            val data = kotlin.runCatching { getDeleteAlreadySong(map) }.getOrNull()
            // A null response or any other status string counts as failure.
            val callStatus = data?.status_code == "200"
            //删除成功了则删除数据库数据
            if (callStatus) {
                mAlreadySongDao.deleteDataSongId(id)
                val songSum = UserInfoProvider.getInstance().alreadySongSum
                // The stored count is decremented as text, for example "5" becomes "4", and an
                // empty count is set to "0".
                if (!StrUtils.isEmpty(songSum)) {
                    UserInfoProvider.getInstance()
                        .setAlreadySongSum("${songSum.toInt() - 1}")
                } else {
                    UserInfoProvider.getInstance().setAlreadySongSum("0")
                }
            }
            // The callback runs on both success and failure, and msg is null when the request
            // threw.
            callBack?.deleteStandMusicCallBack(position, id, data?.msg, callStatus)
        }
    }

    //删除已点歌曲
    private suspend fun getDeleteAlreadySong(map: Map<String, String>): BaseResultData<SongDataEntity> =
        withContext(Dispatchers.IO) {
            repository.getDeleteAlreadySong(map)
        }


    /**
     * 置顶已点歌曲接口
     */
    fun topAlreadySong(position: Int, musicSmallEntity: MusicSmallEntity?, callBack: StandMusicCallBack?) {
        val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["alid"] = StrUtils.getNotNullParam(musicSmallEntity?.id)
        mUiScope.launch {
            val data = kotlin.runCatching { getTopAlreadySong(map) }.getOrNull()
            val callStatus = data?.status_code == "200"
            //置顶成功了则修改数据库数据
            if (callStatus) {
               // The local row is changed only after the server confirms the top move.
               mAlreadySongDao.setDataTop(musicSmallEntity?.id,musicSmallEntity)
            }
            callBack?.topStandMusicCallBack(position, musicSmallEntity?.id, data?.msg, callStatus)
        }
    }

    //置顶已点歌曲
    private suspend fun getTopAlreadySong(map: Map<String, String>): BaseResultData<SongDataEntity> =
        withContext(Dispatchers.IO) {
            repository.getTopAlreadySong(map)
        }


    /**
     * 已点歌曲添加至播放列表
     */
    fun addAlreadySongPlay(position: Int, musicSmallEntity: MusicSmallEntity?, callBack: StandMusicCallBack?) {
        val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["alid"] = StrUtils.getNotNullParam(musicSmallEntity?.id)
        map["songscode"] = StrUtils.getNotNullParam(musicSmallEntity?.code)
        mUiScope.launch {
            val data = kotlin.runCatching { getAddAlreadySongPlay(map) }.getOrNull()
            val callStatus = data?.status_code == "200"
            //添加成功了则删除数据库已点歌曲数据
            if (callStatus) {
                // On success the playback seek is cleared. The song then leaves the ordered-song
                // table and is deleted and re-inserted in history, so it appears there once.
                UserInfoProvider.getInstance().clearVideoSeek()
                val songSum = UserInfoProvider.getInstance().alreadySongSum
                // Unlike the delete path, a count of "0" is left as is here, so this path never
                // lowers it below zero.
                if (!StrUtils.isEmpty(songSum)&&songSum!="0") {
                    UserInfoProvider.getInstance()
                        .setAlreadySongSum("${songSum.toInt() - 1}")
                }
                //删除已点歌曲数据
                mAlreadySongDao.deleteDataSongId(musicSmallEntity?.id)
                //删除历史
                mHistorySongDao.deleteDataSongId(musicSmallEntity?.id)
                //添加历史
                mHistorySongDao.insertData(musicSmallEntity)
            }
            callBack?.addStandMusicPlayCallBack(position, musicSmallEntity, data?.msg, callStatus)
        }
    }

    //已点歌曲添加至播放列表
    private suspend fun getAddAlreadySongPlay(map: Map<String, String>): BaseResultData<SongDataEntity> =
        withContext(Dispatchers.IO) {
            repository.getAddAlreadySongPlay(map)
        }

    //获取收藏歌曲列表
    private suspend fun getCollectSongList(map: Map<String, String>): BaseResultData<SongDataEntity> =
        withContext(Dispatchers.IO) {
            repository.getCollectSongList(map)
        }

    /**
     * 加入本地缓存
     */
    private suspend fun saveLocalCollect(page: Int, list: List<MusicSmallEntity?>?) =
        withContext(Dispatchers.IO) {
            list?.run {
                if (page == 1) {
                    UserInfoProvider.getInstance().setCollectSongList("")
                }
                var songArray = UserInfoProvider.getInstance().collectSongArray
                // A missing stored array is replaced with an empty JSONArray before merging.
                if (songArray == null) {
                    songArray = JSONArray()
                }
                this.forEach {
                    if (!songArray.contains(it?.code)) {
                        songArray.add(StrUtils.getNotNullParam(it?.code))
                    }
                }
                UserInfoProvider.getInstance().setCollectSongList(songArray.toJSONString())
            }
        }

    //查询本地已点歌曲
    private suspend fun getAlreadySongData(): List<MusicSmallEntity> =
        withContext(Dispatchers.IO) {
            mAlreadySongDao.rowQueryDataListDesc()
        }

    /**
     * 加载本地已点歌曲列表，本地为空时重新请求接口
     */
    fun localAlreadySongList(callBack: StandMusicCallBack?) {
        mUiScope.launch {
            val data = kotlin.runCatching { getAlreadySongData() }.getOrNull()
            // The stored count follows the local table size, and it becomes 0 when the query
            // fails.
            UserInfoProvider.getInstance().setAlreadySongSum((data?.size ?: 0).toString())
            // The callback is always called with success true, even when data is null.
            callBack?.standMusicDataCallBack(data, "", true)
            if (data == null||data.size==0){
                // A null callback is passed so the remote sync refills the table without calling
                // back here, which avoids a loop when the server also returns nothing.
                alreadySongList(1,null)
            }
        }
    }

}
