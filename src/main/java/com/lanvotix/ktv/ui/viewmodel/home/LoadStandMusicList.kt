/*
 * Fetches one page of the requested-song list, saves it locally and reports through the callback.
 * Each full page of 30 songs requests the next page, and a shorter page ends the loop. The saved
 * list is then delivered through localStandMusicList to the stored or passed callback.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider

/**
 * 简介：已点列表
 */
suspend fun MainViewModel.loadStandMusicList(
    isLoopAsk: Boolean,
    callBack: StandMusicCallBack?,
    map: HashMap<String, String>,
    page: Int
) {
    // A failed request or save is reported as unsuccessful and leaves the saved list as it is.
    val saveResult = runCatching {
        val data = getAlreadySong(map)
        val alreadySongData = data.data as SongDataEntity?
        if (alreadySongData != null) {
            alreadySongData.data = saveLocalAlreadySongData(page, alreadySongData.data)
        }
        data
    }
    val saveLocal = saveResult.getOrNull()
    // Only a non-loop call replaces the stored callback, so follow-up page requests still reach
    // the first caller.
    if (!isLoopAsk) {
        mStandMusicCallBack = callBack
    }
    if (saveResult.isFailure) {
        callBack?.standMusicDataCallBack(null, "", false)
        return
    }
    if (saveLocal?.data as SongDataEntity? == null) {
        saveLocalAlreadySongData(1, null)
        callBack?.standMusicDataCallBack(
            saveLocal?.data as MutableList<MusicSmallEntity>?,
            "", true,
        )
        UserInfoProvider.getInstance().alreadySongSum = "0"
    }
    ((saveLocal?.data) as SongDataEntity?)?.apply {
        // 一页满 30 条时继续请求下一页
        if (this.data?.size == 30) {
            // For example, page 2 holding 30 songs requests page 3, while a page of 29 songs stops
            // here.
            getStandMusicList(this.current_page + 1, null, true)
        } else if (isLoopAsk && mStandMusicCallBack != null) {
            localStandMusicList(mStandMusicCallBack)
        } else if (callBack != null) {
            localStandMusicList(callBack)
        }
    }
}
