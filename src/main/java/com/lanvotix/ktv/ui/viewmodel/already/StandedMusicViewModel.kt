/*
 * Backs the lists of queued ("already"), history and collected songs, and keeps the server, the
 * local DAOs and UserInfoProvider in step. Each public action builds signed parameters, launches
 * on mUiScope and runs the repository call on Dispatchers.IO inside runCatching, so a thrown error
 * becomes a null result. A local table or provider value is changed only when status_code is the
 * string "200". The LocalSongCallBack result is then reported whether or not the call succeeded.
 * The local list loads pass this ViewModel to the load functions, which receive the DAOs and
 * suspend methods along with it.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.alibaba.fastjson.JSONArray
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.ui.viewmodel.already.repository.AlreadyRepository
import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import retrofit2.http.QueryMap

class StandedMusicViewModel(private val repository: AlreadyRepository) : BaseViewModel() {

    /**
     * Passes this ViewModel to the load function, so that function can reach mAlreadySongDao and
     * the suspend getters. The other three local-list methods follow the same pattern.
     */
    fun getLocalStandMusicList(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            loadLocalStandMusicList(callBack, this@StandedMusicViewModel)
        }
    }

    fun localHistorySongList(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            loadLocalHistorySongList(callBack,this@StandedMusicViewModel)
        }
    }

    fun getLocalCollectMusicList(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            loadLocalCollectMusicList(callBack,this@StandedMusicViewModel)
        }
    }

    fun localAllSumSongList(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            loadLocalAllSumSongList(callBack,this@StandedMusicViewModel)
        }
    }

    /**
     * 清除已点歌曲
     */
    fun clearStandedMusic(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            // Both a thrown error and a failed call leave data null. In that case the status check
            // below fails, and the callback reports a null msg with success false.
            val data = runCatching {
                getClearAlreadySong(
                    ParameterUtils.getSignatureAllParameter(
                        ParameterUtils.getCommonParameter()
                    )
                )
            }.getOrNull()
            // The local queue is cleared only after the server confirms. A failed call leaves the
            // local rows and the stored count as they were.
            if (data?.status_code == "200") {
                /*去掉已点歌曲显示*/
                mAlreadySongDao.deleteAllData()
                // The count is kept as a string, so it is reset to the literal "0" rather than to
                // a number.
                UserInfoProvider.getInstance().alreadySongSum = "0"
            }
            // This fires on every outcome, before clearStandMusicCallBack, with a null list and
            // true. The UI therefore refreshes its list first and then gets the clear result.
            callBack?.alreadySongDataCallBack(
                null,
                "",
                true
            )
            callBack?.clearStandMusicCallBack(
                data?.msg,data?.status_code == "200"
            )
        }
    }

    /**
     * 清除历史点歌
     */
    fun clearHistoryMusic(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            val data = runCatching {
                getClearHistorySong(
                    ParameterUtils.getSignatureAllParameter(
                        ParameterUtils.getCommonParameter()
                    )
                )
            }.getOrNull()
            // Only a "200" answer removes the local history rows. Any other answer, or an
            // exception, keeps them.
            if (data?.status_code == "200") {
                mHistorySongDao.deleteAllData()
            }
            callBack?.historyMusicDataCallBack(
                null,
                "",
                true
            )
            callBack?.clearHistoryMusicCallBack(
                data?.msg,data?.status_code == "200"
            )
        }
    }

    /**
     * 清除历史点歌
     */
    fun clearCollectMusic(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            val data = runCatching {
                getClearHistorySong(
                    ParameterUtils.getSignatureAllParameter(
                        ParameterUtils.getCommonParameter()
                    )
                )
            }.getOrNull()

            if (data?.status_code == "200") {
                mHistorySongDao.deleteAllData()
            }
            callBack?.historyMusicDataCallBack(
                null,
                "",
                true
            )
            callBack?.clearHistoryMusicCallBack(
                data?.msg,data?.status_code == "200"
            )
        }
    }

    fun allAddCollectToStand(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            val data = runCatching {
                getClearHistorySong(
                    ParameterUtils.getSignatureAllParameter(
                        ParameterUtils.getCommonParameter()
                    )
                )
            }.getOrNull()

            if (data?.status_code == "200") {
                mHistorySongDao.deleteAllData()
            }
            callBack?.historyMusicDataCallBack(
                null,
                "",
                true
            )
            callBack?.clearHistoryMusicCallBack(
                data?.msg,data?.status_code == "200"
            )
        }
    }

    /*置顶已点歌曲*/
    fun topStandMusic(position: Int, musicSmallEntity: MusicSmallEntity?, callBack: LocalSongCallBack?) {
        // The map is built on the calling thread before the coroutine starts. getNotNullParam is
        // applied to a possibly null id to produce the value for "alid".
        val map: HashMap<String, String> =
            ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["alid"] = StrUtils.getNotNullParam(musicSmallEntity?.id)
        mUiScope.launch {
            val data = runCatching {
                getTopAlreadySong(map)
            }.getOrNull()

            if (data?.status_code == "200"){
                // The local row is moved to the top only after the server accepts the change, and
                // it is looked up by the same id that was sent as alid.
                mAlreadySongDao.setDataTop(musicSmallEntity?.id,musicSmallEntity)
            }

            // The position comes back unchanged, so the caller can update the row it tapped. The
            // success flag repeats the "200" check.
            callBack?.topStandMusicCallBack(position,musicSmallEntity?.id,data?.msg,data?.status_code == "200")
        }
    }

    /**
     * Runs on the IO dispatcher. Callers wrap this in runCatching, so any exception raised here
     * reaches them as a null result.
     */
    private suspend fun getTopAlreadySong(map: Map<String, String>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getTopAlreadySong(map)
        }
    }

    /**
     * 删除已点歌曲
     * */
    fun deleteStandMusic(position: Int, id: String?, callBack: LocalSongCallBack?) {
        val map: HashMap<String, String> =
            ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        // The song is identified by the same id that is later used to delete the local row.
        map["alid"] = StrUtils.getNotNullParam(id)
        mUiScope.launch {
            val data = runCatching {
                getDeleteAlreadySong(map)
            }.getOrNull()

            /*删除数据库数据*/
            if (data?.status_code == "200") {
                // The local row is deleted by id only on success. A failed delete leaves the queue
                // on screen unchanged.
                mAlreadySongDao.deleteDataSongId(id)
            }
            callBack?.deleteStandMusicCallBack(position, id, data?.msg, data?.status_code == "200")
        }
    }

    /**
     * 获取本地已点列表
     * */
    suspend fun getAlreadySongData(): List<MusicSmallEntity>? {
        // Reads the queue in the DAO's descending order and sets isShowAlreadySong on every
        // element in place. For example, three rows come back with all three flagged. A null list
        // is returned as null without changes.
        return withContext(Dispatchers.IO) {
            /*标题标识*/
            val list : List<MusicSmallEntity>? = mAlreadySongDao.rowQueryDataListDesc()
            list?.let {
                for ((index, song) in list.withIndex()) {
                    it[index].isShowAlreadySong = true
                }
            }
            list
        }
    }


    /**
     * Note that the load call receives isDownload before singerName, which is a different order
     * from this method's parameters.
     */
    fun playSongAddress(@QueryMap map: Map<String, String>?, callBack: LocalSongCallBack, name: String?,singerName:String?, isDownload:Boolean) {
        mUiScope.launch {
            loadPlaySongAddress(map,callBack,name,isDownload,singerName,this@StandedMusicViewModel)
        }
    }

    suspend fun getPlaySongAddress(@QueryMap map: Map<String, String>?): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getPlaySongAddress(map)
        }
    }

    fun addStandMusic(songEntity: MusicSmallEntity?, callBack: LocalSongCallBack) {
        val map: HashMap<String, String> =
            ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        // The server takes the song's code under "codes", not its id, unlike the top and delete
        // requests.
        map["codes"] = StrUtils.getNotNullParam(songEntity?.code)
        mUiScope.launch {
            loadAddStandMusic(callBack,this@StandedMusicViewModel,map)
        }
    }

   /**
    * 添加已点歌曲
    * */
    suspend fun getAddAlreadySong(@QueryMap map: Map<String, String>?): BaseResultData<MutableList<MusicSmallEntity>> {
        return withContext(Dispatchers.IO) {
            repository.getAddAlreadySong(map)
        }
    }

    fun collectSong(position: Int, songEntity: MusicSmallEntity?, callBack: LocalSongCallBack) {
        mUiScope.launch {
            loadCollectSong(songEntity,this@StandedMusicViewModel,callBack,position)
        }
    }

    /**
     * 获取本地列表
     * */
    suspend fun getLocalMusicList(isCollectList: Boolean, list: List<MusicSmallEntity>?):List<MusicSmallEntity>? {
        // Runs the load function on the IO dispatcher and returns whatever list it produces.
        return withContext(Dispatchers.IO){
            loadLocalMusicList(list,this@StandedMusicViewModel,isCollectList)
        }
    }

    /**
     * 获取收藏歌曲本地数据
     * */
    fun getCollectMusicList(isCollectList: Boolean, list: List<MusicSmallEntity>?):List<MusicSmallEntity>? {
        // Mutates the given list in place and returns the same reference. Nothing changes unless
        // both the list and the provider's collectSongList are non-null. For example, with
        // collectSongList ["A"] and codes A and B, the entries get is_favorite "1" and "0", and
        // each gets isHaveDownload set to isCollectList.
        if (list !=null && UserInfoProvider.getInstance().collectSongList != null) {
            for (i in 0 until list.size) {
                list[i]?.isHaveDownload = isCollectList
                if (UserInfoProvider.getInstance().collectSongList.contains(list[i]?.code)) {
                    list[i]?.is_favorite = "1"
                } else {
                    list[i]?.is_favorite = "0"
                }
            }
        }
        return list
    }

    /**
     * 添加收藏歌曲
     * */
    suspend fun getAddCollect(@QueryMap map: Map<String, String>?): BaseResultData<String> {
        return withContext(Dispatchers.IO){
            repository.getAddCollect(map)
        }
    }

    /**
     * The map must carry a "songCode" entry. The request sends it, and the local removal below
     * reads the same key back.
     */
    fun deleteCollectSong(position: Int,@QueryMap map: Map<String, String>?,callBack: LocalSongCallBack) {
        mUiScope.launch {
            val baseResultData = runCatching {
                getDeleteCollect(map)
            }.getOrNull()

            if(baseResultData?.status_code == "200") {
                // The code is removed from the provider's collect array first, and then from the
                // collect table. Both steps happen only on "200".
                changeLocalCollectSongData(map?.get("songCode"),false)
                /*删除数据库数据*/
                mCollectSongDao.deleteDataSongCode(map?.get("songCode"))
            }
            // Fires even on failure, with position echoed back and a null msg when the request
            // threw.
            callBack.collectSongCallBack(
                position,
                baseResultData?.playUrl2,false,
                baseResultData?.msg,
                baseResultData?.status_code == "200"
            )
        }
    }

    /**
     * 取消收藏歌曲
     * */
    private suspend fun getDeleteCollect(@QueryMap map: Map<String, String>?): BaseResultData<String> {
        return withContext(Dispatchers.IO){
            repository.getDeleteCollect(map)
        }
    }

    /**
     * 清除已点歌曲
     * */
    private suspend fun getClearAlreadySong(@QueryMap map: Map<String, String>):BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getClearAlreadySong(map)
        }
    }

    /**
     * These delegates resolve lazily through Koin on first access, so a DAO is not looked up until
     * a method first uses it.
     */
    val mAlreadySongDao: AlreadySongDao by KoinJavaComponent.inject(AlreadySongDao::class.java)
    val mCollectSongDao: CollectSongDao by KoinJavaComponent.inject(CollectSongDao::class.java)
    private val mHistorySongDao: HistorySongDao by KoinJavaComponent.inject(HistorySongDao::class.java)
    private suspend fun getClearHistorySong(@QueryMap map: Map<String, String>): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getClearHistorySong(map)
        }
    }

    private suspend fun getDeleteAlreadySong(map: Map<String, String>) : BaseResultData<SongDataEntity>{
        return withContext(Dispatchers.IO){
            repository.getDeleteAlreadySong(map)
        }
    }

    /**
     * 获取本地历史列表
     * */
    suspend fun getHistorySongData(): List<MusicSmallEntity>? {
        // Returns the history rows in the DAO's descending order. Unlike the queue, no
        // isShowAlreadySong flag is set.
        return withContext(Dispatchers.IO) {
            mHistorySongDao.rowQueryDataListDesc()
        }
    }

    /**
     * 获取本地收藏列表
     * */
    suspend fun getCollectSongData(): List<MusicSmallEntity>? {
        // Returned as the DAO gives it, with no flags changed.
        return withContext(Dispatchers.IO) {
            mCollectSongDao.rowQueryDataList()
        }
    }

    /**
     * 更新本地收藏歌曲
     * */
    fun changeLocalCollectSongData(songCode: String?, isAdd: Boolean) {
        // A missing stored array starts as an empty one. An empty songCode exits without saving
        // anything.
        var jsonArray: JSONArray? = UserInfoProvider.getInstance().collectSongArray
        if (jsonArray == null) {
            jsonArray = JSONArray()
        }
        if (!StrUtils.isEmpty(songCode)) {
            if (isAdd) {
                // Adding skips duplicates. For example, ["A"] plus "B" gives ["A","B"], while
                // adding "A" again leaves ["A"], though it is still written back.
                if (!jsonArray.contains(songCode)) {
                    jsonArray.add(songCode)
                }
            } else {
                jsonArray.remove(songCode)
            }
            // The whole array is written back as a JSON string after every add or remove.
            UserInfoProvider.getInstance().setCollectSongList(jsonArray.toJSONString())
        }
    }


}

/**
 * Runs a request for the load* helpers beside this class: its answer, or null when it throws.
 */
suspend fun <T> netWork(block: suspend () -> T): T? = runCatching { block() }.getOrNull()
