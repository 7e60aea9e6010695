/*
 * Backs a topic detail screen: it loads the topic's details and song list, marks which songs the
 * user has collected, and handles collect, uncollect and mark-as-sung actions. Each public method
 * launches in mUiScope and runs the repository call on Dispatchers.IO inside runCatching, so any
 * failure becomes a null result. The callback then gets null fields and a false flag, since
 * success means status_code "200". A successful collect or uncollect updates both the code list
 * kept in UserInfoProvider and the CollectSongDao table.
 */
package com.lanvotix.ktv.ui.viewmodel.variety

import com.alibaba.fastjson.JSONArray
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.ui.viewmodel.home.entity.AddFirstAlreadyEvent
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyDetailRepository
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

class VarietyDetailViewModel constructor(private val repository: VarietyDetailRepository) : BaseViewModel() {
    /**
     * Both DAOs are resolved through Koin lazily, on first use.
     */
    private val mAlreadySongDao: AlreadySongDao by KoinJavaComponent.inject(AlreadySongDao::class.java)
    private val mCollectSongDao: CollectSongDao by KoinJavaComponent.inject(CollectSongDao::class.java)

    /**
     * Signing runs inside runCatching, so a signing exception is also reported through the
     * callback as a failed request.
     */
    fun varietyDetail(code: String?, callBack: VarietyDetailCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["treetopics_code"] = StrUtils.getNotNullParam(code)
        mUiScope.launch {
            val data = runCatching {
                val signatureAllParameter = ParameterUtils.getSignatureAllParameter(map)
                getVarietyDetail(signatureAllParameter)
            }
                    .onSuccess { }
                    .onFailure { }.getOrNull()
            callBack?.songSortListCallback(data?.data?.name, data?.data, data?.msg, data?.status_code == "200")
        }
    }

    private suspend fun getVarietyDetail(map: MutableMap<String, String>) =
            withContext(Dispatchers.IO) {
                repository.getVarietyDetail(map)
            }

    /**
     * The map is passed on unchanged; the caller supplies any signed parameters. Favorite marking
     * runs inside the same runCatching, so an error there also discards the fetched list.
     */
    fun newTopicsList(map: MutableMap<String, String>?, callBack: VarietyDetailCallBack?) {
        mUiScope.launch {
            val data = runCatching {
                getNewTopicsList(map).apply {
                    data?.data = getCollectMusicList(data?.data)
                }
            }
                    .onSuccess { }
                    .onFailure { }
                    .getOrNull()
            callBack?.songListCallback(data?.data, data?.msg, data?.status_code == "200")
        }
    }

    /**
     * Mutates the entities in place and returns the same list. Example: stored codes ["A"] and
     * songs A, B give A "1" and B "0". If no stored list exists, the server's is_favorite values
     * are left as they are.
     */
    private suspend fun getCollectMusicList(list: List<MusicSmallEntity>?) =
            withContext(Dispatchers.IO) {
                list?.apply {
                    val localCollectSongList = UserInfoProvider.getInstance().collectSongList
                    if (localCollectSongList != null) {
                        forEach {
                            if (localCollectSongList.contains(it?.code))
                                it?.is_favorite = "1"
                            else it?.is_favorite = "0"
                        }
                    }
                }
            }

    private suspend fun getNewTopicsList(map: MutableMap<String, String>?) =
            withContext(Dispatchers.IO) {
                repository.getNewTopicsList(map)
            }

    fun collectSong(songEntity: MusicSmallEntity?, callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            val map = ParameterUtils.getCommonParameter()
            map["songCode"] = StrUtils.getNotNullParam(songEntity?.code)
            val signed = ParameterUtils.getSignatureAllParameter(map)
            val data = runCatching { getAddCollect(signed) }
                    .onSuccess {
                    }
                    .onFailure {
                    }.getOrNull()
            // The stored code list, the entity's flag and the DAO row are only changed after the
            // server confirms.
            if (data?.status_code == "200") {
                changeLocalCollectSongData(songEntity?.code, true)
                //更新本地歌曲收藏数据(把已收藏歌曲 收藏字段设置1)
                songEntity?.apply { is_favorite = "1" }
                // The flag is set first so that the saved row records the song as a favorite.
                mCollectSongDao.insertData(songEntity)
            }
            // The second argument is true here and false in deleteCollectSong, so one callback
            // serves both actions.
            callBack.collectSongCallBack(data?.playUrl2, true, data?.msg, data?.status_code == "200")
        }
    }

    private suspend fun getAddCollect(@QueryMap map: MutableMap<String, String>) =
            withContext(Dispatchers.IO) {
                repository.getAddCollect(map)
            }

    fun addAlreadySong(songEntity: MusicSmallEntity?, callBack: SearchSongCallBack<String?>) {
        val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["codes"] = StrUtils.getNotNullParam(songEntity?.code)
        mUiScope.launch {
            val data = runCatching { getAddAlreadySong(map) }
                    .onSuccess {
                    }
                    .onFailure {
                    }.getOrNull()
            if (data?.status_code == "200" && data != null) {
                data.data?.also {
                    // Only the first entry of the returned list is stored as a sung song.
                    mAlreadySongDao.insertData(it[0])
                    //已唱歌曲数量+1
                    val alreadySongSum = UserInfoProvider.getInstance().getAlreadySongSum()
                    // The count is stored as a string: "4" becomes "5", and an empty value starts
                    // at "1".
                    if (StrUtils.isEmpty(alreadySongSum).not())
                        UserInfoProvider.getInstance().setAlreadySongSum((alreadySongSum.toInt() + 1).toString())
                    else UserInfoProvider.getInstance().setAlreadySongSum("1")
                    //第一次添加已唱，发送通知事件
                    if (UserInfoProvider.getInstance().isFirstAddAlreadySong)
                        // The event is posted whenever the provider's isFirstAddAlreadySong flag
                        // is true; nothing here clears that flag.
                        EventBus.getDefault().post(AddFirstAlreadyEvent(true))
                }
            }
            callBack.addAlreadySongCallBack(data?.data, data?.msg, data?.status_code == "200")
        }
    }

    private suspend fun getAddAlreadySong(@QueryMap map: MutableMap<String, String>) =
            withContext(Dispatchers.IO) {
                repository.getAddAlreadySong(map)
            }

    /**
     * The same map that is sent to the server also supplies the "songCode" used to update local
     * state after success.
     */
    fun deleteCollectSong(@QueryMap map: MutableMap<String, String?>?, callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            val data = runCatching { getDeleteCollect(map) }
                    .onSuccess {
                    }
                    .onFailure {
                    }.getOrNull()
            if (data?.status_code == "200") {
                changeLocalCollectSongData(map?.get("songCode"), false)
                mCollectSongDao.deleteDataSongCode(map?.get("songCode"))
            }
            callBack.collectSongCallBack(data?.playUrl2, false, data?.msg, data?.status_code == "200")
        }
    }

    private suspend fun getDeleteCollect(@QueryMap map: MutableMap<String, String?>?) =
            withContext(Dispatchers.IO) {
                repository.getDeleteCollect(map)
            }

    /**
     * Loads the stored code array, or an empty one if none exists, then adds or removes the code
     * and writes the array back as a JSON string. Adding is skipped for duplicates: ["A"] plus "B"
     * gives ["A","B"], and adding "A" again leaves it unchanged. An empty or null code leaves
     * storage untouched.
     */
    private fun changeLocalCollectSongData(songCode: String?, isAdd: Boolean) {
        val collectSongJsonArray = UserInfoProvider.getInstance().getCollectSongArray() ?: JSONArray()
        if (!StrUtils.isEmpty(songCode)) {
            if (isAdd) {
                if (!collectSongJsonArray.contains(songCode))
                    collectSongJsonArray.add(songCode)
            } else collectSongJsonArray.remove(songCode)
            UserInfoProvider.getInstance().setCollectSongList(collectSongJsonArray.toJSONString())
        }
    }
}
