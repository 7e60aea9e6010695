/*
 * Loads history song data, turns it into a local music list and passes it to the callback, which
 * gets null if loading fails.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.entity.MusicSmallEntity

suspend fun loadLocalHistorySongList(callBack:LocalSongCallBack?, viewModel: StandedMusicViewModel): Unit = with(viewModel) {
    var list:List<MusicSmallEntity>?=null
    try {
        val data=getHistorySongData()
        list=getLocalMusicList(false,data)
    } catch (e: Throwable) {
        // on failure the callback receives a null list
    }
    // This runs whether or not loading failed, unless the callback itself is null.
    callBack?.historyMusicDataCallBack(list,"",true)
}
