/*
 * Shows a TV-remote-driven screen with three song tabs (queued, collected and history), a left
 * panel of tab entries with counts, and a right-hand song list. The tab chosen in the left panel
 * sets cSelectType and triggers a reload through StandedMusicViewModel. Every request is paired
 * with a loading dialog and answered through the single cLocalMusicCallBack object, whose methods
 * update the counts, labels, empty view and list. Callbacks check cSelectType so that data
 * arriving for a tab that is not showing only updates its count. Key presses are routed by hand
 * between the panel, the header buttons and the list, and EventBus events reload the queue or the
 * collection.
 */
package com.lanvotix.ktv.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityStandedMusicBinding
import com.lanvotix.ktv.dialog.ClearMusicDialog
import com.lanvotix.ktv.dialog.InsufficientMemoryDialog
import com.lanvotix.ktv.dialog.ToastDialogUtils
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.already.StandedMusicMemoryView
import com.lanvotix.ktv.ui.viewmodel.already.StandedMusicViewModel
import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.AddFirstAlreadyEvent
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseListContentView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.CollectMusicChangeEvent
import com.dorrenor.event.StandMusicChangeEvent
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @Class: StandedMusicActivity
 * @Description: 已点歌曲界面
 */
class StandedMusicActivity : BaseActivity<ActivityStandedMusicBinding>() {
    /**
     * Set by the list's left-boundary callback; the LEFT, UP and DOWN key handlers read it to
     * decide whether focus should leave or move within the list.
     */
    private var cIsInLeft = false//是否在左边
    internal var cStandedMusicCount = 0//已点歌曲统计
    internal var cCollectMusicCount = 0//收藏音乐列表数
    /**
     * Every data callback compares against this value, so a response for a tab that is no longer
     * selected does not replace the visible list.
     */
    internal var cSelectType = 0//选择类型：0 已点歌曲，1 收藏歌曲，2 历史曲目

    internal val cViewModel: StandedMusicViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_standed_music
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            // Re-selecting the tab that is already shown is ignored; a new tab starts focus at row
            // 0 so the clamp in isRemoveFocusToList never sees a stale index from a longer list.
            standedMusicMemoryView.setOnFocusChangeListener(object : StandedMusicMemoryView.OnFocusChangeListener{
                override fun onViewFocus(selectType: Int) {
                    if(cSelectType == selectType){
                        return
                    }
                    viewMusicList.focusPosition = 0
                    cSelectType = selectType
                    refreshList()
                }
            })
            viewMusicList.setOnViewItemClickListener(object : BaseListContentView.OnViewItemClickListener{
                override fun onAddSong(position: Int, clickType: Int, item: BaseSearchListEntity) {
                    if(item is MusicSmallEntity){
                        showRequestDialog()
                        // Rows flagged as already queued are moved to the top of the queue; other
                        // rows are appended to it. Both answers come back through
                        // cLocalMusicCallBack, which dismisses the loading dialog.
                        if(item.isShowAlreadySong){//添加或置顶
                            cViewModel.topStandMusic(position, item,cLocalMusicCallBack)
                        }else {
                            cViewModel.addStandMusic(item, cLocalMusicCallBack)
                        }
                    }
                }

                override fun onCollectSong(position: Int, clickType: Int, item: BaseSearchListEntity) {
                    if(item is MusicSmallEntity){
                        // A queued row's second action removes it from the queue by id; on any
                        // other row it toggles the favourite state, based on whether is_favorite
                        // is "1".
                        if(item.isShowAlreadySong){//仅删除
                            showRequestDialog()
                            cViewModel.deleteStandMusic(position, item.id, cLocalMusicCallBack)
                        }else {//收藏
                            showRequestDialog()
                            if(item.is_favorite == "1"){//取消收藏
                                val parameter = ParameterUtils.getCommonParameter()
                                parameter["songCode"] = StrUtils.getNotNullParam(item.code)
                                // The signing call runs after songCode has been put into the map,
                                // so the map it is given already holds that key.
                                ParameterUtils.getSignatureAllParameter(parameter)
                                cViewModel.deleteCollectSong(position, parameter, cLocalMusicCallBack)
                            }else {
                                cViewModel.collectSong(position, item, cLocalMusicCallBack)
                            }
                        }
                    }
                }

                override fun onDownloadSong(position: Int, clickType: Int, item: BaseSearchListEntity) {
                    // The storage check comes before the permission prompt, so a full device shows
                    // the memory dialog and never asks for permission. The dialog is skipped while
                    // the activity is finishing, because showing a fragment dialog then is not
                    // possible.
                    if (!ClientUtils.isAvailableMemory(this@StandedMusicActivity)) {//内存空间不足
                        if (!isActivityFinish()) {
                            InsufficientMemoryDialog.show(supportFragmentManager)
                        }
                        return
                    }
                    // Only a granted WRITE_EXTERNAL_STORAGE leads to an address request with
                    // isDownLoad true; a refusal shows a toast and nothing is fetched.
                    RxPermissions(this@StandedMusicActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                if(item is MusicSmallEntity){
                                    getMusicAddress(item.code,item.name,item.singer,true)
                                }
                            } else {
                                MyToastUtils.showToast(getString(R.string.phone_write))
                            }
                        })
                }

                override fun onPlaySong(position: Int, clickType: Int, item: BaseSearchListEntity) {
                    viewMusicList.focusPosition = position
                    // In the queue tab, row 0 is the synthetic current-play entry built in
                    // alreadySongDataCallBack. It has no song code, so it is replayed from the
                    // URLs and names held by UserInfoProvider instead of requesting an address.
                    if(cSelectType == 0 && position == 0){//当前播放的歌曲
                        VideoDetailActivity.startActivity(this@StandedMusicActivity,UserInfoProvider.getInstance().videoUrl,
                            UserInfoProvider.getInstance().lowVideoUrl,UserInfoProvider.getInstance().videoName,UserInfoProvider.getInstance().singerName,
                            UserInfoProvider.getInstance().pictureSet.toString(), false,false)
                        return
                    }
                    if(item is MusicSmallEntity){
                        getMusicAddress(item.code,item.name,item.singer,false)
                    }
                }

            })
            viewSongClear.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener{
                override fun onViewClick(view: View) {
                    if (!BaseConstants.isFastDoubleClick() && !isActivityFinish()) {
                        ClearMusicDialog.show(supportFragmentManager)
                            .setCallback(object : ClearMusicDialog.Callback {
                                override fun onConfigClick() {
                                    showRequestDialog()
                                    // Tab 0 clears the queue and tab 2 clears the history; each
                                    // clear answers through the matching clear callback, which
                                    // dismisses the loading dialog.
                                    if(cSelectType == 0) {
                                        cViewModel.clearStandedMusic(cLocalMusicCallBack)
                                    }else if(cSelectType == 2){
                                        cViewModel.clearHistoryMusic(cLocalMusicCallBack)
                                    }else if(cSelectType == 1){
                                        dismissRequestDialog()
                                        ToastUtils.showShort("功能开发中。。。。")
                                    }
                                }
                            })
                    }
                }
            })

            viewAllAdd.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener{
                override fun onViewClick(view: View) {
                    if(!BaseConstants.isFastDoubleClick() &&!isActivityFinish()){
                        if(cSelectType == 1){
                            ToastUtils.showShort("功能开发中。。。。")
                        }
                    }
                }
            })

            viewMusicList.setOnFocusChangeListener(object : BaseListContentView.OnFocusChangeListener{
                override fun onFocusPosition(isFocus: Boolean, position: Int) {
                }
                // isFocus true means focus has reached the list's left edge.
                override fun onLeftBoundary(isFocus: Boolean, isTopLeftBoundary: Boolean) {
                    cIsInLeft = isFocus
                }
                override fun onRightBoundary(isFocus: Boolean) {
                }
            })
        }
        // One loading dialog covers two requests: all three counts for the left panel, plus the
        // queue list shown for the default tab 0.
        mBinding.standedMusicMemoryView.updateMemorySize()
        showRequestDialog()
        cViewModel.localAllSumSongList(cLocalMusicCallBack)
        cViewModel.getLocalStandMusicList(cLocalMusicCallBack)
    }

    /**
     * Reloads the current tab each time the screen is shown again after its first resume, so
     * changes made on other screens appear.
     */
    override fun onNoFirstResume() {
        super.onNoFirstResume()
        refreshList()
    }

    private fun refreshList(){
        // The all-add button is hidden on every reload, and the collect-list callback keeps it
        // hidden.
        mBinding.viewAllAdd.hasGone()
        when(cSelectType){
            0 -> {//已点歌曲
                showRequestDialog()
                cViewModel.getLocalStandMusicList(cLocalMusicCallBack)
            }
            1 -> {//收藏歌曲
                showRequestDialog()
                cViewModel.getLocalCollectMusicList(cLocalMusicCallBack)
            }
            2 -> {//历史曲目
                showRequestDialog()
                cViewModel.localHistorySongList(cLocalMusicCallBack)
            }
        }
    }
    //当左边的控件获取焦点时，去除右边列表焦点
    internal fun isRemoveFocusToList(list:List<MusicSmallEntity>?):List<MusicSmallEntity>?{
        // The list may take focus only when no entry in the left panel is focused, its clear entry
        // is not focused, and neither header button is focused. Otherwise, or for an empty list,
        // the adapter focus type is reset to 0 and no row asks for focus.
        val isSearchNoFocus = mBinding.standedMusicMemoryView.isAllNoFocus() && !mBinding.standedMusicMemoryView.hasViewClearFocus()
        val isHeadMenuFocus = mBinding.viewTopRight.hasViewFocus() || mBinding.viewSongClear.hasViewFocus()
        if(list== null || list.isEmpty() || !isSearchNoFocus || isHeadMenuFocus) {
            mBinding.viewMusicList.resetAdapterFocusType(0)
        }else {
            // The focus position is used as an index, so a position past the end of a shorter
            // list is moved to the last row first; a reset to 0 on tab change starts each tab at the
            // first row.
            if(mBinding.viewMusicList.focusPosition >= list.size) mBinding.viewMusicList.focusPosition = list.size - 1
            list[mBinding.viewMusicList.focusPosition]?.isRequestFocus = true
        }
        // The same list instance is returned, with at most one entry's isRequestFocus set, so
        // callers pass it straight to setClearAdapterData.
        return list
    }
    /**
     * Counts from 1 to 9 get a leading zero after the label: 7 gives label + "07", 12 gives label
     * + "12", and 0 gives label + "0". The count is also stored in UserInfoProvider as a string.
     */
    fun setStandedMusicCount(){
        if(cStandedMusicCount in 1..9){
            mBinding.standedMusicMemoryView.setAlreadySum(StrUtils.getStrBuilder().append(getString(R.string.already_song_one))
                .append("0").append(cStandedMusicCount).toString())
        }else {
            mBinding.standedMusicMemoryView.setAlreadySum(StrUtils.getStrBuilder().append(getString(R.string.already_song_one))
                .append(cStandedMusicCount).toString())
        }
        UserInfoProvider.getInstance().alreadySongSum = cStandedMusicCount.toString()
    }

    /**
     * Uses the same two-digit formatting as setStandedMusicCount, but the collect count is not
     * copied into UserInfoProvider.
     */
    fun setCollectCount() {
        if(cCollectMusicCount in 1..9){
            mBinding.standedMusicMemoryView.setCollectSum(StrUtils.getStrBuilder().append(getString(R.string.collect_song_one))
                .append("0").append(cCollectMusicCount).toString())
        }else {
            mBinding.standedMusicMemoryView.setCollectSum(StrUtils.getStrBuilder().append(getString(R.string.collect_song_one))
                .append(cCollectMusicCount).toString())
        }
    }

    //获取歌曲地址
    private fun getMusicAddress(songCode:String?,name:String?,singer:String?,isDownLoad:Boolean){
        showRequestDialog()
        val parameter = ParameterUtils.getCommonParameter()
        parameter["songscode"] = StrUtils.getNotNullParam(songCode)
        ParameterUtils.getSignatureAllParameter(parameter)
        cViewModel.playSongAddress(parameter,cLocalMusicCallBack,name,singer,isDownLoad)
    }

    /**
     * Returning true consumes the key; every other path falls through to the base class, so
     * branches that only move focus without returning still pass the key on.
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if(mBinding.viewMusicList.isHaveViewFocus()){
                    // When the list turns to the previous page, the key is consumed. Otherwise, in
                    // the collect tab at the left edge, focus steps back one row.
                    if(mBinding.viewMusicList.updatePreviousPageDate()){
                        return true
                    }
                    if(cIsInLeft && cSelectType == 1){//收藏歌曲
                        mBinding.viewMusicList.frontPositionFocus()
                    }
                }else if(mBinding.standedMusicMemoryView.hasViewClearFocus()){//清除按钮
                    mBinding.standedMusicMemoryView.requestViewCollectFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // From the list's left edge, LEFT jumps to the left panel instead of letting the
                // list handle it.
                if(cIsInLeft){
                    mBinding.standedMusicMemoryView.requestViewFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if(mBinding.standedMusicMemoryView.hasViewClearFocus() || mBinding.standedMusicMemoryView.isAtLeastFocus()){
                    // When focus is in the left panel, RIGHT from the queued-songs entry goes to
                    // the clear button; from any other entry it goes into the list.
                    if(mBinding.standedMusicMemoryView.hasViewAlreadyFocus()){//已点歌曲
                        mBinding.viewSongClear.requestViewFocus()
                    }else {
                        mBinding.viewMusicList.requestItemFocus()
                    }
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Only ACTION_DOWN is handled, so a single press does not move focus twice.
                if(event != null && event.action == KeyEvent.ACTION_DOWN){
                    // Moving down from the collect entry lands on the panel's clear entry,
                    // mirroring the UP handling above.
                    if(mBinding.standedMusicMemoryView.isCollectSongHasFocus()){
                        mBinding.standedMusicMemoryView.requestViewClearFocus()
                        return true
                    }else if(mBinding.viewMusicList.isHaveViewFocus()){
                        if(mBinding.viewMusicList.updateNextPageDate()){
                            return true
                        }
                        if(cIsInLeft && cSelectType == 1){//收藏歌曲
                            mBinding.viewMusicList.nextPositionFocus()
                        }
                    }else if(mBinding.viewTopRight.hasViewFocus()){
                        // In the collect tab, DOWN from the top-right button puts focus back on
                        // the list content.
                        if(cSelectType == 1){//收藏歌曲
                            mBinding.viewMusicList.resetItemContentFocus()
                            return true
                        }
                    } }
            }
            KeyEvent.KEYCODE_BACK -> {
                // The list is torn down here and again in onDestroy. The key is still passed to
                // the base class, which handles going back.
                mBinding.viewMusicList.onDestroy()
            }
            else -> {
            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        mBinding.viewMusicList.onDestroy()
        super.onDestroy()
    }

    /**
     * Runs on the main thread (ThreadMode.MAIN). It reloads the queue without showing the loading
     * dialog; alreadySongDataCallBack only redraws the list if the queue tab is the one showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(standMusicChangeEvent: StandMusicChangeEvent?) {
        if (null != standMusicChangeEvent) {
            cViewModel.getLocalStandMusicList(cLocalMusicCallBack)
        }
    }

    /**
     * Reloads the collection when it changes elsewhere; collectMusicDataCallBack updates only the
     * count unless tab 1 is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(collectMusicChangeEvent: CollectMusicChangeEvent?) {
        if (null != collectMusicChangeEvent) {
            cViewModel.getLocalCollectMusicList(cLocalMusicCallBack)
        }
    }

    /**
     * Single receiver for every ViewModel answer. Each method that answers a request made with
     * showRequestDialog dismisses the dialog before anything else, so the dialog closes on both
     * success and failure.
     */
    internal val cLocalMusicCallBack = object : LocalSongCallBack{
        override fun deleteStandMusicCallBack(
            position: Int,
            id: String?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            }else {
                // The count never goes below 0, even if the server confirms a delete while the
                // local count is already 0.
                if(cStandedMusicCount > 0){
                    cStandedMusicCount -= 1
                }
                setStandedMusicCount()
                mBinding.viewMusicList.deleteItemNotifyAdapter(position)
            }
        }

        override fun topStandMusicCallBack(
            position: Int,
            id: String?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // On failure nothing is shown; only the loading dialog is dismissed.
                mBinding.viewMusicList.setTopAlreadyData(position, true)
            }
        }

        override fun playMusicCallBack(
            videoPath: String?,
            videoLowPath: String?,
            msg: String?,
            isDownLoad: Boolean,
            name: String?,
            singer: String?,
            pictureQuality: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // An empty video path on success is ignored without a message.
                if (!StrUtils.isEmpty(videoPath)) {
                    if (isDownLoad) {
                        // A pictureSet of 0 selects the normal URL; any other value selects the
                        // low-quality URL. Memory size is refreshed afterwards because a download
                        // uses storage.
                        if (UserInfoProvider.getInstance().pictureSet == 0) {
                            mBinding.viewMusicList.setPlaySongUrl(videoPath)
                        } else {
                            mBinding.viewMusicList.setPlaySongUrl(videoLowPath)
                        }
                        mBinding.standedMusicMemoryView.updateMemorySize()
                    } else {
                        VideoDetailActivity.startActivity(this@StandedMusicActivity, videoPath, videoLowPath, name, singer, pictureQuality,true,false)
                    }
                }
            } else {
                // Falls back to the generic network error text when the server message is empty.
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun collectSongCallBack(
            position: Int,
            songCode: String?,
            isCollect: Boolean,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // In the collect tab, un-collecting removes the row; on other tabs the row stays
                // and only its favourite mark changes.
                if(cSelectType == 1 && !isCollect){
                    mBinding.viewMusicList.deleteItemNotifyAdapter(position)
                }else {
                    mBinding.viewMusicList.setCollectSong(isCollect)
                }
                if(isCollect){
                    cCollectMusicCount += 1
                    mBinding.emptyMusicView.hasGone()
                }else {
                    // Decrements never go below 0; the empty view is shown only when an un-collect
                    // arrives while the count is already 0.
                    if(cCollectMusicCount > 0) {
                        cCollectMusicCount -= 1
                        mBinding.emptyMusicView.hasGone()
                    }else {
                        mBinding.emptyMusicView.hasVisibility()
                    }
                }
                setCollectCount()
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun addStandMusicPlayCallBack(
            position: Int,
            item: MusicSmallEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
        }

        override fun addStandMusicCallBack(
            list: List<MusicSmallEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // The success dialog and count change apply only while this screen is on top of
                // the stack. A count going from 0 to 1 posts AddFirstAlreadyEvent(true), so
                // listeners learn the queue is no longer empty.
                if (ActivityStacksManager.topActivity is StandedMusicActivity) {
                    ToastDialogUtils.show(supportFragmentManager)?.setData(getString(R.string.add_success))
                    cStandedMusicCount += 1
                    setStandedMusicCount()
                    if(cStandedMusicCount == 1){
                        EventBus.getDefault().post(AddFirstAlreadyEvent(true))
                    }
                }
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun alreadySongDataCallBack(
            list: List<MusicSmallEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            val resultList = mutableListOf<MusicSmallEntity>()
            dismissRequestDialog()
            // The count is the server list size, which does not include the synthetic current-play
            // row. It is stored even when another tab is showing, so the panel label stays
            // current.
            cStandedMusicCount = list?.size ?: 0
            if(cSelectType != 0){
                setStandedMusicCount()
                return
            }
            // 列表首项为当前播放的歌曲
            val musicSmallEntity = MusicSmallEntity()
            musicSmallEntity.isCurrentPlay = true
            musicSmallEntity.isShowAlreadySong = true
            musicSmallEntity.name = StrUtils.getNotNullParam(UserInfoProvider.getInstance().videoName)
            musicSmallEntity.singer = StrUtils.getNotNullParam(UserInfoProvider.getInstance().singerName)
            resultList.add(musicSmallEntity)
            if(resultList.size == 0){
                mBinding.standedMusicMemoryView.setAlreadySum(StrUtils.getStrBuilder().append(getString(R.string.already_song_one)).append(0).toString())
                mBinding.viewSongClear.hasGone()
                mBinding.emptyMusicView.hasVisibility()
                mBinding.viewMusicList.hasGone()
            }else {
                setStandedMusicCount()
                mBinding.viewSongClear.hasVisibility()
                mBinding.viewMusicList.hasVisibility()
                // Queued songs follow the current-play row: 3 queued songs give 4 rows and a label
                // ending "03". When only the synthetic row remains, the empty view is shown
                // beneath it.
                if(null != list) resultList.addAll(list)
                if(resultList.size == 1) mBinding.emptyMusicView.hasVisibility() else mBinding.emptyMusicView.hasGone()
            }
            val listData =  isRemoveFocusToList(resultList)
            mBinding.viewMusicList.setClearAdapterData(listData)
        }

        override fun historyMusicDataCallBack(
            list: List<MusicSmallEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            // History data is dropped unless tab 2 is showing, and the history count is not kept
            // in a field; the label is rebuilt here or in localAllCountCallBack.
            if(cSelectType != 2){
                return
            }
            if(list==null || list.size == 0){
                mBinding.standedMusicMemoryView.setHistorySum(StrUtils.getStrBuilder().append(getString(R.string.history_song_one)).append(0).toString())
                mBinding.emptyMusicView.hasVisibility()
                mBinding.viewSongClear.hasGone()
                mBinding.viewMusicList.hasGone()
            }else {
                // Same two-digit formatting as the other counts: 4 history songs give label +
                // "04".
                if(list.size in 1..9){
                    mBinding.standedMusicMemoryView.setHistorySum(StrUtils.getStrBuilder().append(getString(R.string.history_song_one)).append(0).append(list.size).toString())
                }else {
                    mBinding.standedMusicMemoryView.setHistorySum(StrUtils.getStrBuilder().append(getString(R.string.history_song_one)).append(list.size).toString())
                }
                mBinding.emptyMusicView.hasGone()
                mBinding.viewSongClear.hasVisibility()
                mBinding.viewMusicList.hasVisibility()
            }
            val listData =  isRemoveFocusToList(list)
            mBinding.viewMusicList.setClearAdapterData(listData)
        }

        override fun collectMusicDataCallBack(
            list: List<MusicSmallEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            // The stored count follows the server list size even when another tab is showing, so
            // later increments and decrements in collectSongCallBack start from the right value.
            cCollectMusicCount = list?.size ?: 0
            if(cSelectType != 1){
                setCollectCount()
                return
            }
            // For an empty collection the list is hidden but its adapter data is not replaced.
            if(list==null || list.size == 0){
                mBinding.standedMusicMemoryView.setCollectSum(StrUtils.getStrBuilder().append(getString(R.string.collect_song_one)).append(0).toString())
                mBinding.emptyMusicView.hasVisibility()
                mBinding.viewMusicList.hasGone()
                mBinding.viewSongClear.hasGone()
                mBinding.viewAllAdd.hasGone()
            }else {
                setCollectCount()
                mBinding.emptyMusicView.hasGone()
                mBinding.viewMusicList.hasVisibility()
                mBinding.viewSongClear.hasGone()
                mBinding.viewAllAdd.hasGone()
                val listData =  isRemoveFocusToList(list)
                mBinding.viewMusicList.setClearAdapterData(listData)
            }
        }

        // Only failures are reported here, with the server message.
        override fun clearStandMusicCallBack(msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            }
        }

        override fun clearHistoryMusicCallBack(msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            }
        }

        // Fills all three panel labels at start-up. Queue and collect counts go into fields for
        // later adjustment, while the history count is only formatted.
        override fun localAllCountCallBack(standCount: Int, collectCount: Int, historyCount: Int) {
            cStandedMusicCount = standCount
            cCollectMusicCount = collectCount
            setStandedMusicCount()
            setCollectCount()
            if(historyCount in 1..9){
                mBinding.standedMusicMemoryView.setHistorySum(StrUtils.getStrBuilder().append(getString(R.string.history_song_one)).append(0).append(historyCount).toString())
            }else {
                mBinding.standedMusicMemoryView.setHistorySum(StrUtils.getStrBuilder().append(getString(R.string.history_song_one)).append(historyCount).toString())
            }
        }
    }
    companion object{
        fun startActivity(context: Context?) {
            val intent = Intent(context, StandedMusicActivity::class.java)
            // With a null context the intent is built but never started, because of the safe call.
            context?.startActivity(intent)
        }
    }
}
