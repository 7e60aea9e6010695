package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.provider.UserInfoProvider

suspend fun MainViewModel.localStandMusicList(callBack: StandMusicCallBack?) {
    // Any failure reading stored songs is treated as no data, so the count falls back to "0".
    val data = runCatching {
        getAlreadySongData()
    }.getOrElse { null }
    UserInfoProvider.getInstance().setAlreadySongSum((data?.size ?: 0).toString())
    callBack?.standMusicDataCallBack(data, "", true)
    // Nothing stored locally yet: load the first page from the server
    if (data == null || data.size == 0) {
        getStandMusicList(1, null)
    }

}
