/*
 * Keeps the local queued, collected and played song tables in step with paged server lists, and
 * passes other home-screen replies (topics, announcements, user info, VIP trial, play addresses,
 * log upload) to callbacks. Each public method builds a parameter map, launches in mUiScope and
 * calls a private wrapper that runs one repository call on Dispatchers.IO. runCatching turns any
 * exception from that call into a null result. Paged lists are read 30 at a time, and the next
 * page is asked for while a page is full. The queued-song count is kept as a string in
 * UserInfoProvider, and the collected song codes are kept there as a JSON array that marks
 * favourites.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.blankj.utilcode.util.ToastUtils
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.ui.viewmodel.handler.VideoDetailControllerCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.AddFirstAlreadyEvent
import com.lanvotix.ktv.ui.viewmodel.home.entity.AdvertisementEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.AnnounceEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.HomeRepository
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.CollectMusicChangeEvent
import com.dorrenor.event.MainFunctionEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent.inject
import retrofit2.http.Part
import retrofit2.http.QueryMap

class MainViewModel(private val repository: HomeRepository) : BaseViewModel() {

    companion object {
        /** getUserInfoData types that check the trial VIP hot point: a new user, or a user who is not SVIP. */
        const val VIP_TYPE_VIP = 1
        const val VIP_TYPE_SVIP = 2
    }

    /**
     * These are injected lazily through Koin on first use. The already table holds queued songs,
     * the collect table holds collected songs, and the history table holds played songs.
     */
    private val mAlreadySongDao: AlreadySongDao by inject(AlreadySongDao::class.java)
    private val mCollectSongDao: CollectSongDao by inject(CollectSongDao::class.java)
    private val mHistorySongDao: HistorySongDao by inject(HistorySongDao::class.java)

    /**
     * Holds played-song pages gathered across the recursive playMusicList calls until the last
     * page arrives. saveLocalPlaySongData empties it after writing it to the history table.
     */
    private val mHistoryList = mutableListOf<MusicSmallEntity>()

    /**
     * Each private wrapper from here on switches to Dispatchers.IO for one repository call and
     * returns its BaseResultData as it is, so the launched coroutines are not blocked by the
     * network call.
     */
    private suspend fun getAlreadySong(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getAlreadySong(map)
        }
    }

    private suspend fun getCollectSongList(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getCollectSongList(map)
        }
    }

    private suspend fun getPlaySongList(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getPlaySongList(map)
        }
    }

    private suspend fun getDeleteAlreadySong(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getDeleteAlreadySong(map)
        }
    }

    private suspend fun getTopAlreadySong(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getTopAlreadySong(map)
        }
    }

    private suspend fun getTopicsTypeData(map: Map<String, String?>): BaseResultData<HomeBodyDataAreaEntity> {
        return withContext(Dispatchers.IO) {
            repository.getTopicsTypeData(map)
        }
    }

    private suspend fun getTestSong(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getTestSong(map)
        }
    }

    private suspend fun getNewTopicsList(map: Map<String, String?>?): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getNewTopicsList(map)
        }
    }

    private suspend fun getAddAlreadySongPlay(map: Map<String, String?>): BaseResultData<SongDataEntity> {
        return withContext(Dispatchers.IO) {
            repository.getAddAlreadySongPlay(map)
        }
    }

    private suspend fun getPlaySongAddress(@QueryMap map: Map<String, String>?): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getPlaySongAddress(map)
        }
    }

    private suspend fun getPlayAddress(@QueryMap map: Map<String, String>?): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getPlayAddress(map)
        }
    }

    private suspend fun getClearAlreadySong(@QueryMap map: Map<String, String>): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getClearAlreadySong(map)
        }
    }

    private suspend fun getAddAlreadySong(@QueryMap map: Map<String, String>): BaseResultData<MutableList<MusicSmallEntity>> {
        return withContext(Dispatchers.IO) {
            repository.getAddAlreadySong(map)
        }
    }

    private suspend fun getAnnounce(@QueryMap map: Map<String, String>): BaseResultData<MutableList<AnnounceEntity>> {
        return withContext(Dispatchers.IO) {
            repository.getAnnounce(map)
        }
    }

    private suspend fun getAdvertisement(@QueryMap map: Map<String, String>): BaseResultData<AdvertisementEntity> {
        return withContext(Dispatchers.IO) {
            repository.getAdvertisement(map)
        }
    }

    private suspend fun getUploadFile(@Part body: MultipartBody.Part): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getUploadFile(body)
        }
    }

    private suspend fun getIsUploadFile(): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getIsUploadFile()
        }
    }

    private suspend fun getUserInfo(map: Map<String, String>): BaseResultData<TokenUserInfoEntity> {
        return withContext(Dispatchers.IO) {
            repository.getUserInfo(map)
        }
    }

    private suspend fun getReceiveVip(map: Map<String, String>): BaseResultData<String> {
        return withContext(Dispatchers.IO) {
            repository.getReceiveVip(map)
        }
    }

    var mStandMusicCallBack: StandMusicCallBack? = null
    /**
     * Marks the given list in place and returns the same list. isHaveDownload takes isCollectList
     * and is_favorite takes "1" or "0" from the stored collect codes. If no stored list exists, or
     * it is empty, the items are returned unchanged.
     */
    private suspend fun getLocalMusicList(isCollectList: Boolean, list: List<MusicSmallEntity?>?): List<MusicSmallEntity?>? {
        return withContext(Dispatchers.IO) {
            var tempList = list
            UserInfoProvider.getInstance().getCollectSongList()?.let {
                for (entity in it) {
                    // For each stored collect code every item is visited, and the flag is
                    // set from membership in the whole stored list, so any matching code
                    // gives "1".
                    tempList?.forEach { single ->
                        single.apply {
                            this?.isHaveDownload = isCollectList
                            this?.is_favorite = if (it.contains(single?.code)) "1" else "0"
                        }
                    }
                }
            }
            tempList
        }
    }

    /**
     * Page 1 empties the collect table before inserting, and later pages append to it. The page's
     * items are then marked against the stored codes by getCollectMusicList, so saveLocalCollect
     * must have run first for this page.
     */
    private suspend fun saveLocalCollectSongData(
        page: Int,
        list: List<MusicSmallEntity?>?
    ): List<MusicSmallEntity?>? {
        return withContext(Dispatchers.IO) {
            if (page == 1) {
                mCollectSongDao.deleteAllData()
            }
            list?.let { dataList ->
                for (entity in dataList) {
                    mCollectSongDao.insertData(entity)
                }
            }
            getCollectMusicList(true, list)
        }
    }

    fun updateMusicDate(page: Int = 1, callBack: StandMusicCallBack?) {
        // Collect and play lists are refreshed only when logged in; the queued list is always
        // reloaded from page 1, whatever page is given. It loads once the played songs are
        // stored, as its first song moves into them when it plays.
        if (UserInfoProvider.getInstance().isLogin()) {
            collectMusicList()
            playMusicList { getStandMusicList(1, callBack) }
            return
        }
        getStandMusicList(1, callBack)
    }

    /**
     * Reads collected songs page by page. Each page is written both as codes (saveLocalCollect)
     * and as rows (saveLocalCollectSongData). With 65 songs, pages 1 and 2 hold 30 each and page 3
     * holds 5, so the reading stops there and CollectMusicChangeEvent is posted once. A failed
     * request posts nothing.
     */
    fun collectMusicList(page: Int = 1) {
        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["per_page"] = "30"
        map["page"] = page.toString()
        mUiScope.launch {
            runCatching {
                val collectMusicList = getCollectSongList(map)
                collectMusicList.data?.let {
                    saveLocalCollect(page, it.data)
                    saveLocalCollectSongData(page, it.data)
                }
                collectMusicList
            }.getOrNull()?.let {
                it.data?.let { data ->
                    if (data.data?.size == 30) {
                        collectMusicList(data.current_page + 1)
                    } else {
                        EventBus.getDefault().post(CollectMusicChangeEvent(true))
                    }
                }
            }
        }
    }

    /**
     * Page 1 first resets the stored codes to an empty string, so a full reload starts from
     * nothing and later pages add to it. A code already present is not added again.
     */
    private suspend fun saveLocalCollect(page: Int, list: List<MusicSmallEntity>?) {
        withContext(Dispatchers.IO) {
            if (page == 1) {
                UserInfoProvider.getInstance().setCollectSongList("")
            }
            // Codes go into the stored JSON array, the form getCollectSongList reads.
            val codes = UserInfoProvider.getInstance().collectSongArray ?: com.alibaba.fastjson.JSONArray()
            list?.forEach() {
                it.code?.let { code ->
                    if (!codes.contains(code)) codes.add(code)
                }
            }
            UserInfoProvider.getInstance().setCollectSongList(codes.toJSONString())
        }
    }

    /**
     * Runs on the caller's thread and changes only the collect table. The stored code list that
     * sets is_favorite is left as it is.
     */
    fun deleteCollectSong(songCode: String?) {
        mCollectSongDao.deleteDataSongCode(songCode)
        EventBus.getDefault().post(CollectMusicChangeEvent(true))
    }

    fun clearCollectSong() {
        mCollectSongDao.deleteAllData()
        EventBus.getDefault().post(CollectMusicChangeEvent(true))
    }

    /**
     * Each full page is added to mHistoryList and leads to a call for the next page. return@launch
     * stops that full page's coroutine, so then() runs once, in the coroutine of the last page. If
     * a page fails or has no data, then() still runs, but the pages gathered so far are neither
     * stored nor cleared.
     */
    fun playMusicList(page: Int = 1, then: () -> Unit = {}) {

        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["per_page"] = "30"
        map["page"] = page.toString()
        mUiScope.launch {
            runCatching {
                getPlaySongList(map).apply {
                    data?.data?.let {
                        mHistoryList.addAll(it)
                    }
                }
            }.getOrNull()?.let {
                it.data?.let { data ->
                    if (data.data?.size == 30) {
                        playMusicList(data.current_page + 1, then)
                        return@launch
                    } else {
                        saveLocalPlaySongData(mHistoryList)
                    }
                }
            }
            then()
        }
    }

    /**
     * Replaces the whole history table. Rows are inserted from the last list item to the first, so
     * the server's first item is inserted last. The shared list is cleared after use, and the
     * returned reference points to that now-empty list.
     */
    private suspend fun saveLocalPlaySongData(list: MutableList<MusicSmallEntity>?): List<MusicSmallEntity?>? {
        return withContext(Dispatchers.IO) {
            mHistorySongDao.deleteAllData()
            list?.apply {
                for (i in this.size - 1 downTo 0) {
                    mHistorySongDao.insertData(list[i])
                }
            }
            mHistoryList.clear()
            list
        }
    }

    /**
     * Full pages are stored, and then the next page is asked for. The last page, which may be
     * short or empty, is stored, and the callback gets the whole table that
     * saveLocalAlreadySongData reads back, not just that page. isLoopAsk is passed to the callback
     * unchanged.
     */
    fun getStandMusicList(page: Int = 1, callBack: StandMusicCallBack?, isLoopAsk: Boolean = false) {
        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["per_page"] = "30"
        map["page"] = page.toString()
        mUiScope.launch {
            runCatching {
                getAlreadySong(map)
            }.getOrNull()?.let {
                it.data?.let { data ->
                    if (data.data?.size == 30) {
                        // Each full page is stored before the next is asked for; page 1 clears
                        // the table first.
                        saveLocalAlreadySongData(page, data.data)
                        getStandMusicList(data.current_page + 1, callBack, isLoopAsk)
                    } else {
                        callBack?.standMusicListCallBack(saveLocalAlreadySongData(page, it.data?.data), isLoopAsk)
                    }
                }
            }
        }
    }

    /**
     * Page 1 clears the table and the items are inserted in list order. The result is the entire
     * table as read by rowQueryDataListDesc, not the items just inserted.
     */
    private suspend fun saveLocalAlreadySongData(page: Int, list: List<MusicSmallEntity>?): List<MusicSmallEntity?>? {
        return withContext(Dispatchers.IO) {
            if (page == 1) {
                mAlreadySongDao.deleteAllData()
            }
            list?.apply {
                for (i in 0 until size) {
                    mAlreadySongDao.insertData(this[i])
                }
            }
            getAlreadySongData()
        }
    }

    private suspend fun getAlreadySongData(): MutableList<MusicSmallEntity?>? {
        return withContext(Dispatchers.IO) {
            mAlreadySongDao.rowQueryDataListDesc()
        }
    }

    /**
     * Does the same marking as getLocalMusicList, but in one pass and without a context switch, so
     * the caller decides the thread. The list is changed in place and returned. A null
     * collectSongList leaves the flags untouched.
     */
    private fun getCollectMusicList(isCollectList: Boolean, list: List<MusicSmallEntity?>?): List<MusicSmallEntity?>? {
        list?.let { dataList ->
            UserInfoProvider.getInstance().collectSongList?.let { collectList ->
                for (index in 0 until dataList.size) {
                    dataList[index]?.isHaveDownload = isCollectList
                    if (collectList.contains(dataList[index]?.code)) {
                        dataList[index]?.is_favorite = "1"
                    } else {
                        dataList[index]?.is_favorite = "0"
                    }
                }
            }
        }
        return list
    }

    /** Null while the collect table is empty (the DAO's convertUtil gives null, not an empty list). */
    private suspend fun getCollectSongData(): List<MusicSmallEntity?>? {
        return withContext(Dispatchers.IO) {
            mCollectSongDao.rowQueryDataList()
        }
    }

    /**
     * Reads the collect table and marks each row as collected and as favourite or not before
     * handing it to the callback. The callback also runs when the table read returns null.
     */
    fun getLocalCollectMusicList(callBack: LocalSongCallBack?) {
        mUiScope.launch {
            getCollectSongData().let {
                callBack?.collect(getLocalMusicList(true, it))
            }
        }
    }

    /**
     * The local row is removed and the count lowered only when status_code is "200". For example,
     * a count of "5" becomes "4", and an empty count becomes "0". The callback always runs, with a
     * msg of null when the request threw.
     */
    fun deleteStandMusic(position: Int, id: String?, callBack: StandMusicCallBack?) {
        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["alid"] = StrUtils.getNotNullParam(id)
        mUiScope.launch {
            runCatching {
                getDeleteAlreadySong(map)
            }.getOrNull().let {
                var hasDelete = it?.status_code == "200"
                if (hasDelete) {
                    mAlreadySongDao.deleteDataSongId(id)
                    UserInfoProvider.getInstance().alreadySongSum.apply {
                        if (!StrUtils.isEmpty(this)) {
                            UserInfoProvider.getInstance().alreadySongSum = (this.toInt() - 1).toString()
                        } else {
                            UserInfoProvider.getInstance().alreadySongSum = "0"
                        }
                    }
                }
                callBack?.deleteStandMusicCallBack(position, id, it?.msg, hasDelete)
            }
        }
    }

    /**
     * The local row is moved to the top with setDataTop only after a "200" reply. The callback
     * reports the entity id, the message and whether it succeeded.
     */
    fun topStandMusic(position: Int, musicSmallEntity: MusicSmallEntity?, callBack: StandMusicCallBack?) {
        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["alid"] = StrUtils.getNotNullParam(musicSmallEntity?.id)
        mUiScope.launch {
            runCatching {
                getTopAlreadySong(map)
            }.getOrNull().let {
                var hasTop = it?.status_code == "200"
                if (hasTop) {
                    mAlreadySongDao.setDataTop(musicSmallEntity?.id, musicSmallEntity)
                }
                callBack?.topStandMusicCallBack(position, musicSmallEntity?.id, it?.msg, hasTop)
            }
        }
    }

    /**
     * songscode is put in before getSignatureAllParameter is called and so passes through it,
     * while alid is added afterwards and only when the id is not empty. On "200", the song is
     * moved from the queue table to the history table. The history row is deleted before it is
     * inserted, so one id never gives two rows. The count is lowered only from a non-empty value
     * other than "0".
     */
    fun addStandMusicPlay(position: Int, musicSmallEntity: MusicSmallEntity?, callBack: StandMusicCallBack?) {
        var map = ParameterUtils.getCommonParameter()
        map["songscode"] = StrUtils.getNotNullParam(musicSmallEntity?.code)
        map = ParameterUtils.getSignatureAllParameter(map)
        if (!StrUtils.isEmpty(musicSmallEntity?.id)) {
            map["alid"] = StrUtils.getNotNullParam(musicSmallEntity?.id)
        }
        mUiScope.launch {
            runCatching {
                getAddAlreadySongPlay(map)
            }.getOrNull().let {
                if (it?.status_code == "200") {
                    UserInfoProvider.getInstance().clearVideoSeek()
                    UserInfoProvider.getInstance().alreadySongSum.apply {
                        if (!StrUtils.isEmpty(this) && this != "0") {
                            UserInfoProvider.getInstance().alreadySongSum = (this.toInt() - 1).toString()
                        }
                    }
                    mAlreadySongDao.deleteDataSongId(musicSmallEntity?.id)
                    mHistorySongDao.deleteDataSongId(musicSmallEntity?.id)
                    mHistorySongDao.insertData(musicSmallEntity)
                    callBack?.addStandMusicPlayCallBack(position, musicSmallEntity, it?.msg, true)
                } else {
                    callBack?.addStandMusicPlayCallBack(position, musicSmallEntity, it?.msg, false)
                }
            }
        }
    }

    /**
     * The reply's null data or time reaches the callback as "". When the request throws, no
     * callback runs.
     */
    fun playSongAddress(@QueryMap map: Map<String, String>?, callBack: VideoDetailControllerCallBack) {
        mUiScope.launch {
            runCatching {
                getPlaySongAddress(map)
            }.getOrNull()?.let {
                with(callBack) {
                    playSongCallBack(it.data ?: "", it.time ?: "")
                }
            }
        }
    }

    /**
     * The table and the count are reset only after the server confirms with "200", so a failed
     * clear leaves the local queue as it was.
     */
    fun clearAlreadySong() {
        mUiScope.launch {
            runCatching {
                val map = ParameterUtils.getCommonParameter()
                getClearAlreadySong(ParameterUtils.getSignatureAllParameter(map))
            }.getOrNull()?.let {
                if (it.status_code == "200") {
                    mAlreadySongDao.deleteAllData()
                    UserInfoProvider.getInstance().alreadySongSum = "0"
                }
            }
        }
    }

    /**
     * Unlike playSongAddress, this passes data and time through as they are, nulls included, along
     * with the given name and singer name.
     */
    fun playAddress(@QueryMap map: Map<String, String>?, callBack: StandMusicCallBack, name: String?, singerName: String?) {
        mUiScope.launch {
            runCatching {
                getPlayAddress(map)
            }.getOrNull()?.let {

                callBack.playSongAddressCallBack(it.data, name, singerName, it.time)
            }
        }
    }

    /**
     * On "200", only the first returned item is inserted. localStandMusicList then reloads the
     * whole queue to the callback in a separate coroutine. The count goes up by one, or starts at
     * "1" when empty. Afterwards MainFunctionEvent(3) is posted, the first-add event is posted
     * when isFirstAddAlreadySong is set, and a toast appears only when isSpeech is true.
     */
    fun addStandMusic(code: String?, isSpeech: Boolean, callBack: StandMusicCallBack) {
        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["codes"] = StrUtils.getNotNullParam(code)
        mUiScope.launch {
            runCatching {
                getAddAlreadySong(map)
            }.getOrNull()?.let {
                if (it.status_code == "200") {
                    it.data?.let { data ->
                        mAlreadySongDao.insertData(data[0])
                        localStandMusicList(callBack)
                        UserInfoProvider.getInstance().alreadySongSum.apply {
                            if (!StrUtils.isEmpty(this)) {
                                UserInfoProvider.getInstance().alreadySongSum = (this.toInt() + 1).toString()
                            } else {
                                UserInfoProvider.getInstance().alreadySongSum = "1"
                            }
                        }
                        EventBus.getDefault().post(MainFunctionEvent(3))
                        val isFirst = UserInfoProvider.getInstance().isFirstAddAlreadySong
                        if (isFirst) {
                            EventBus.getDefault().post(AddFirstAlreadyEvent(true))
                        }
                        if (isSpeech) ToastUtils.showShort("添加成功")
                    }
                }
            }
        }
    }

    /**
     * Sends one fixed song code and does nothing with the reply.
     */
    fun localTest() {
        var map = ParameterUtils.getCommonParameter()
        map = ParameterUtils.getSignatureAllParameter(map)
        map["songsList[0].songCode"] = "111222"
        mUiScope.launch {
            runCatching {
                getTestSong(map)
            }.getOrNull()?.let {

            }
        }
    }

    /**
     * runCatching wraps every step, so if one step throws, the steps after it do not run and
     * nothing is reported.
     */
    fun clearLocalDb() {
        mUiScope.launch {
            runCatching {
                getClearLocalDbDate()
            }
        }
    }

    /**
     * Empties all three song tables, resets the stored collect codes, and finally calls exitLogin,
     * so isLogin-gated methods like updateMusicDate and pullFile stop syncing afterwards.
     */
    private suspend fun getClearLocalDbDate() {
        withContext(Dispatchers.IO) {
            mCollectSongDao.deleteAllData()
            mAlreadySongDao.deleteAllData()
            mHistorySongDao.deleteAllData()
            UserInfoProvider.getInstance().setCollectSongList("")
            UserInfoProvider.getInstance().exitLogin()
        }
    }

    /**
     * Uses the common parameters without passing them through getSignatureAllParameter. The
     * callback runs only when the reply has data.
     */
    fun getTopicsTypeData(callBack: HomeCallBack?) {
        val commonParameter = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            runCatching {
                getTopicsTypeData(commonParameter)
            }.getOrNull()?.let {
                callBack?.apply {
                    it.data?.let {
                        localHomeBodyDataAreaRefreshUi(it)
                    }
                }
            }
        }
    }

    /**
     * The callback runs only when status_code is "200" and the data list is not null.
     */
    fun getAnnounce(callBack: HomeCallBack?) {
        mUiScope.launch {
            runCatching {
                getAnnounce(ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()))
            }.getOrNull()?.let {
                if (it.status_code == "200") {
                    it.data?.let {
                        callBack?.localAnnounceData(it)
                    }
                }
            }
        }
    }

    /**
     * Stores the image from a "200" reply through getNotNullParam, and leaves the stored value as
     * it is on any other reply.
     */
    fun advertisement() {
        mUiScope.launch {
            runCatching {
                getAdvertisement(ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()))
            }.getOrNull()?.let {
                if (it.status_code == "200") {
                    UserInfoProvider.getInstance().advertisementImage = StrUtils.getNotNullParam(it.data?.img)
                }
            }
        }
    }

    /**
     * The reply's data goes to the callback even when it is null, but nothing is sent when the
     * request throws.
     */
    fun newTopicsList(map: Map<String, String>?, callBack: StandMusicCallBack?) {
        mUiScope.launch {
            runCatching {
                getNewTopicsList(map)
            }.getOrNull()?.let {
                callBack?.newTopicsListCallBack(it.data)
            }
        }
    }

    /**
     * Reads the queue table on Dispatchers.IO and sends it with isLoopAsk set to false.
     */
    fun localStandMusicList(callBack: StandMusicCallBack?) {
        mUiScope.launch {
            callBack?.standMusicListCallBack(getAlreadySongData(), false)
        }
    }

    /**
     * The apply block runs before localUserInfoRefreshUi is called, so localHotsPointRefreshUi
     * reaches the callback first. The hot-point flag is set and both overdue-prompted flags are
     * reset only for type 1 with newUser "1", or type 2 with is_svip "0". Any other type only
     * refreshes. With null data, the refresh gets null and no hot point is set.
     */
    fun getUserInfoData(callBack: HomeCallBack?, type: Int) {
        val commonParameter = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            runCatching {
                getUserInfo(commonParameter)
            }.getOrNull()?.let {
                callBack?.apply {
                    localUserInfoRefreshUi(it.data?.apply {
                        when (type) {
                            VIP_TYPE_VIP -> {
                                if (newUser == "1") {//可领取试用会员热点
                                    UserInfoProvider.getInstance().setHotsPointVip(true)
                                    localHotsPointRefreshUi(true, VIP_TYPE_VIP)
                                    UserInfoProvider.getInstance().userVipOverduePrompted = false
                                    UserInfoProvider.getInstance().userSvipOverduePrompted = false
                                }
                            }
                            VIP_TYPE_SVIP -> {
                                if (is_svip == "0") {//可领取试用会员热点
                                    UserInfoProvider.getInstance().setHotsPointVip(true)
                                    localHotsPointRefreshUi(true, VIP_TYPE_SVIP)
                                    UserInfoProvider.getInstance().userVipOverduePrompted = false
                                    UserInfoProvider.getInstance().userSvipOverduePrompted = false
                                }
                            }
                            else -> {
                            }
                        }
                    }, type)
                }
            }
        }
    }

    /**
     * Hands the whole result and the given days to the callback. The callback reads the status, so
     * a non-"200" reply also reaches it.
     */
    fun receiveVip(callBack: HomeCallBack?, days: String?) {
        val commonParameter = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            runCatching {
                getReceiveVip(ParameterUtils.getSignatureAllParameter(commonParameter))
            }.getOrNull()?.let {
                callBack?.apply {
                    localReceiveVipRefresh(it, days)
                }
            }
        }
    }

    /**
     * The file name is built from today's date. Calendar.MONTH counts from 0, so 1 is added, and
     * no zero padding is applied, so month index 2 and day 5 give "-3-5" at the end of the name.
     * The multipart part is built before launching, and the upload happens only when the check
     * reply is not "1009". A non-"200" upload reply writes a line to the log, and an exception is
     * swallowed.
     */
    fun pullFile() {
        if (!UserInfoProvider.getInstance().isLogin()) {
            return
        }
        val calendar = Calendar.getInstance()
        var fileName = "${StrUtils.getStrBuilder().append(calendar.get(Calendar.YEAR)).append("-").append(calendar.get(Calendar.MONTH) + 1).append("-").append(calendar.get(Calendar.DAY_OF_MONTH))}.txt"
        FilesUtils.makeFilePath(FilesUtils.getFilePath(), fileName)
        val file = File("${StrUtils.getStrBuilder().append(FilesUtils.getFilePath()).append("/ktvmusiclog/").append(fileName)}")
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("logfile", file.name, requestBody)
        mUiScope.launch {
            runCatching {
                val zeroBaseResultData = getIsUploadFile()
                // "1009" means no upload is wanted
                if (zeroBaseResultData.status_code != "1009") {
                    getUploadFile(body).let {
                        if (it.status_code != "200") {
                            FilesUtils.writeTextToFile("上传日志接口上传失败")//没传成功
                        }
                    }
                }
            }
        }
    }
}
