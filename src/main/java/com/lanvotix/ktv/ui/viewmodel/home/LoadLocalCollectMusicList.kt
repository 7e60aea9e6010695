/*
 * Builds the collected-song list from stored collect data. On an exception, the callback gets null
 * but still reports success.
 */
package com.lanvotix.ktv.ui.viewmodel.home

/**
 * 简介：本地收藏歌曲列表
 */
suspend fun MainViewModel.loadLocalCollectMusicList(callBack: LocalSongCallBack?) {
    val list = kotlin.runCatching {
        val songs = getCollectSongData()
        getLocalMusicList(true, songs)
    }.getOrNull()
    callBack?.collectMusicDataCallBack(list, "", true)
}
