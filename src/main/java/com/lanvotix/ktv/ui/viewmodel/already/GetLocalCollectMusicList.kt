/*
 * Passes the stored collect data to the view model's getLocalMusicList with the collect flag set.
 * The result goes to the optional callback with success true.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.entity.MusicSmallEntity

//get local collect data
suspend fun loadLocalCollectMusicList(callBack: LocalSongCallBack?, viewModel: StandedMusicViewModel): Unit = with(viewModel) {
    val data: List<MusicSmallEntity>? = netWork {  getLocalMusicList(
        true,
        getCollectSongData()
    )}
    callBack?.collectMusicDataCallBack(data, "", true)
}
