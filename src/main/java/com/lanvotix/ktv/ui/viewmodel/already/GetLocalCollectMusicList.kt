package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.entity.MusicSmallEntity

//get local collect data
suspend fun StandedMusicViewModel.getLocalCollectMusicList(callBack: LocalSongCallBack?) {
    val data: MutableList<MusicSmallEntity>? = netWork {  getLocalMusicList(
        true,
        getCollectSongData()
    )}
    // The message is always empty and the flag always true, even when data is null.
    callBack?.collectMusicDataCallBack(data, "", true)
}
