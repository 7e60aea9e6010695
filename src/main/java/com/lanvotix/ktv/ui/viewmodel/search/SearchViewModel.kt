/*
 * Runs song and singer searches, and collect, uncollect and add-to-already-sung actions, each on a
 * coroutine from mUiScope, with the blocking SearchRepository call moved to Dispatchers.IO through
 * private suspend wrappers. Each public method turns the response into data, msg and a success
 * flag, where success means status_code equals "200". Any exception thrown inside runCatching
 * becomes null, so the callback still fires, with null data and false. Song lists from the plain
 * and hot searches are changed in place to carry a local-download flag and a favorite flag.
 * Collect and uncollect update the song-code array in UserInfoProvider and the CollectSongDao only
 * after the server returns "200".
 */
package com.lanvotix.ktv.ui.viewmodel.search

import com.alibaba.fastjson.JSONArray
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.ui.viewmodel.home.entity.AddFirstAlreadyEvent
import com.lanvotix.ktv.ui.viewmodel.search.entity.BaseSearchEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSongEntity
import com.lanvotix.ktv.ui.viewmodel.search.repository.SearchRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent
import retrofit2.http.QueryMap

class SearchViewModel(private val repository: SearchRepository) : BaseViewModel() {

    /**
     * Resolved lazily through Koin on first access, which here happens only after a successful add
     * or delete.
     */
    private val mAlreadySongDao: AlreadySongDao by KoinJavaComponent.inject(AlreadySongDao::class.java)

    private val mCollectSongDao: CollectSongDao by KoinJavaComponent.inject(CollectSongDao::class.java)

    /**
     * 搜索音乐
     */
    fun searchSong(map: Map<String, String>?, callBack: HttpCallBack<BaseSearchEntity>?) {
        mUiScope.launch {
            // The block covers both the request and the list enrichment, so a failure in either
            // step gives the same null result.
            val baseResultData = runCatching {
                val resultData = getSearchSong(map)
                resultData.data?.let {
                    // getLocalMusicList returns the same list instance it was given, now mutated,
                    // so this assignment writes back the enriched list.
                    it.data = getLocalMusicList(resultData.data?.data)
                }
                resultData
            }.getOrNull()
            val dataEntity = baseResultData?.data
            val msg = baseResultData?.msg
            // A null result compares unequal to "200", so a failed call reports false and never
            // throws here.
            val isSuccess = baseResultData?.status_code == "200"
            callBack?.callBack(dataEntity, msg, isSuccess)
        }
    }

    /**
     * 搜索热歌
     */
    fun searchHotSong(map: Map<String, String>?, isSearchNoData: Boolean, callBack: HttpCallBack<BaseSearchEntity>?) {
        mUiScope.launch {
            val baseResultData = runCatching {
                val result = getHotSearchSong(map)
                result.data?.let {
                    it.data = getLocalMusicList(result.data?.data)
                }
                // Copies the caller's flag onto the entity so it reaches the callback with the
                // results; this runs after enrichment and does nothing when data is null.
                result.data?.isSearchNoData = isSearchNoData
                result
            }.getOrNull()
            val dataEntity = baseResultData?.data
            val msg = baseResultData?.msg
            val isSuccess = baseResultData?.status_code == "200"
            callBack?.callBack(dataEntity, msg, isSuccess)
        }
    }

    /**
     * 搜索热歌手
     */
    fun searchHotSinger(map: Map<String, String>?, isSearchNoData: Boolean, callBack: HttpCallBack<BaseSearchEntity>?) {
        mUiScope.launch {
            val baseResultData = runCatching {
                // Singer results get no download or favorite enrichment, unlike the song searches.
                val result = getSearchHotSinger(map)
                result.data?.isSearchNoData = isSearchNoData
                result
            }.getOrNull()
            val dataEntity = baseResultData?.data
            val msg = baseResultData?.msg
            val isSuccess = baseResultData?.status_code == "200"
            callBack?.callBack(dataEntity, msg, isSuccess)
        }
    }

    /**
     * 搜索歌手
     */
    fun searchSinger(map: Map<String, String>?, callBack: HttpCallBack<BaseSearchEntity>?) {
        mUiScope.launch {
            val baseResultData = runCatching {
                // Passed through unchanged, without list enrichment.
                val result = getSearchSinger(map)
                result
            }.getOrNull()
            val dataEntity = baseResultData?.data
            val msg = baseResultData?.msg
            val isSuccess = baseResultData?.status_code == "200"
            callBack?.callBack(dataEntity, msg, isSuccess)
        }
    }

    /**
     * 综合搜索音乐
     */
    fun uniteSearchSong(map: Map<String, String>?, callBack: HttpCallBack<BaseSearchEntity>?) {
        mUiScope.launch {
            val baseResultData = runCatching {
                // Combined search results are not run through getLocalMusicList, so their flags
                // are whatever the server sent.
                val result = getUniteSearchSong(map)
                result
            }.getOrNull()
            val dataEntity = baseResultData?.data
            val msg = baseResultData?.msg
            val isSuccess = baseResultData?.status_code == "200"
            callBack?.callBack(dataEntity, msg, isSuccess)
        }
    }

    /**
     * 收藏歌曲
     */
    fun collectSong(songEntity: MusicSmallEntity?, callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            val map = ParameterUtils.getCommonParameter()
            // songCode goes into the map before getSignatureAllParameter is called, so it is part
            // of the map given to the signing step.
            map["songCode"] = StrUtils.getNotNullParam(songEntity?.code)
            val signaturedParam = ParameterUtils.getSignatureAllParameter(map)
            val baseResultData = runCatching {
                getAddCollect(signaturedParam)
            }.getOrNull()
            // Local state changes only on success: the cached code array first, then the entity's
            // flag, then the DAO row, so the stored entity already has is_favorite "1".
            if (baseResultData != null && baseResultData.status_code == "200") {
                changeLocalCollectSongData(songEntity?.code, true)
                songEntity?.is_favorite = "1"
                mCollectSongDao.insertData(songEntity)
            }
            val resVer = baseResultData?.playUrl2
            val msg = baseResultData?.msg
            val isSuccess = baseResultData?.status_code == "200"
            // true tells the shared collectSongCallBack that this was a collect and not a removal.
            callBack.collectSongCallBack(resVer, true, msg, isSuccess)
        }
    }

    /**
     * 添加到已点
     */
    fun addAlreadySong(songEntity: MusicSmallEntity?, callBack: SearchSongCallBack<String?>) {
        // Here the common parameters go to getSignatureAllParameter first, and codes is added to
        // its result afterwards.
        val signaturedParam = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        signaturedParam["codes"] = StrUtils.getNotNullParam(songEntity?.code)
        mUiScope.launch {
            val baseResultData = runCatching {
                getAddAlreadySong(signaturedParam)
            }.getOrNull()
            val isSuccess = baseResultData?.status_code == "200"
            if (isSuccess && baseResultData != null) {
                // The first element of the returned data is the one stored in the local
                // already-sung table.
                baseResultData.data?.let {
                    //本地数据库添加
                    mAlreadySongDao.insertData(it[0])
                    //修改本地添加数量
                    val count = UserInfoProvider.getInstance().alreadySongSum
                    // The stored sum is a string: "3" becomes "4", and an empty value starts the
                    // count at "1".
                    if (!StrUtils.isEmpty(count)) {
                        UserInfoProvider.getInstance().alreadySongSum = (count.toInt() + 1).toString()
                    } else {
                        UserInfoProvider.getInstance().alreadySongSum = "1"
                    }
                    // The event is posted whenever the provider reports true; nothing in this
                    // class clears that flag.
                    val isFirst = UserInfoProvider.getInstance().isFirstAddAlreadySong
                    if (isFirst) {
                        val alreadyEvent = AddFirstAlreadyEvent(true)
                        EventBus.getDefault().post(alreadyEvent)
                    }
                }
            }
            // On failure the callback gets null data along with whatever msg the response carried.
            callBack.addAlreadySongCallBack(baseResultData?.data, baseResultData?.msg, isSuccess)
        }
    }

    /**
     * 取消收藏
     */
    fun deleteCollectSong(@QueryMap map: Map<String, String>?, callBack: SearchSongCallBack<String?>) {
        mUiScope.launch {
            val baseResultData = runCatching {
                getDeleteCollect(map)
            }.getOrNull()
            if (baseResultData != null && baseResultData.status_code == "200") {
                // The song code comes from the same map that was sent to the server, under the key
                // "songCode".
                changeLocalCollectSongData(map?.get("songCode"), false)
                mCollectSongDao.deleteDataSongCode(map?.get("songCode"))
            }
            val resVer = baseResultData?.playUrl2
            val msg = baseResultData?.msg
            val isSuccess = baseResultData?.status_code == "200"
            callBack.collectSongCallBack(resVer, false, msg, isSuccess)
        }
    }

    /**
     * Each wrapper runs its repository call on the IO dispatcher and resumes on the caller's scope
     * with the result.
     */
    private suspend fun getSearchSong(map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getSearchSong(map)
        }

    private suspend fun getUniteSearchSong(map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getUniteSearchSong(map)
        }

    private suspend fun getHotSearchSong(map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getHotSearchSong(map)
        }

    private suspend fun getSearchHotSinger(map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getSearchHotSinger(map)
        }

    private suspend fun getSearchSinger(map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getSearchSinger(map)
        }


    private suspend fun getSearchSong(@QueryMap map: Map<String, String>?, body: RequestBody?) =
        withContext(Dispatchers.IO) {
            repository.getSearchSong(map, body)
        }

    private suspend fun getAddCollect(@QueryMap map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getAddCollect(map)
        }

    private suspend fun getDeleteCollect(@QueryMap map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getDeleteCollect(map)
        }

    private suspend fun getAddAlreadySong(@QueryMap map: Map<String, String>?) =
        withContext(Dispatchers.IO) {
            repository.getAddAlreadySong(map)
        }

    /**
     * Null elements are skipped. A null list comes back as null, and a non-null list comes back as
     * the same instance after both flag passes.
     */
    private suspend fun getLocalMusicList(list: MutableList<MusicSmallEntity>?): MutableList<MusicSmallEntity>? {
        return withContext(Dispatchers.IO) {
            list?.run {
                for (i in indices) {
                    list[i]?.apply {
                        // Download state comes from the local file check for each song code,
                        // independent of the server response.
                        isDownloadFinish = FilesUtils.isLocalHaveMusic(list[i]?.code)
                    }
                }
            }
            getCollectMusicList(list)
        }
    }

    /**
     * 获取收藏音乐对象数组
     */
    private suspend fun getCollectMusicList(list: MutableList<MusicSmallEntity>?): MutableList<MusicSmallEntity>? {
        // When the cached collect list is null the favorite flags are left as the server sent
        // them. Example: with a collect list of ["a","b"], items a and c get "1" and "0".
        withContext(Dispatchers.IO) {
            if (list != null) {
                val collectList = UserInfoProvider.getInstance().collectSongList
                if (collectList != null) {
                    for (i in list.indices) {
                        if (collectList.contains(list[i]?.code)) {
                            list[i]?.is_favorite = "1"
                        } else {
                            list[i]?.is_favorite = "0"
                        }
                    }
                }
            }
        }

        return list
    }

    /**
     * Keeps the locally cached collect codes in step with the server after a successful collect or
     * removal.
     */
    private fun changeLocalCollectSongData(songCode: String?, isAdd: Boolean) {
        var codeArray = UserInfoProvider.getInstance().collectSongArray
        if (codeArray == null) {
            // A missing array is treated as empty, so the first collect creates it.
            codeArray = JSONArray()
        }
        if (StrUtils.isEmpty(songCode)) {
            // An empty code returns before anything is saved, so the stored list is unchanged.
            return
        }
        if (isAdd) {
            // Adding checks for the code first, so collecting a song twice leaves one entry: ["a"]
            // plus "a" stays ["a"], and plus "b" becomes ["a","b"].
            if (!codeArray.contains(songCode)) {
                codeArray.add(songCode)
            }
        } else {
            // Removes the first matching code, if any; a code that is not in the array leaves it
            // as it was.
            codeArray.remove((songCode))
        }
        // The whole array is written back as a JSON string after every add or removal.
        UserInfoProvider.getInstance().setCollectSongList(codeArray.toJSONString())
    }
}
