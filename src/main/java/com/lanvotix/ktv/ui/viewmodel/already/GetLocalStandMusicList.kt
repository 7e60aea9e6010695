package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.provider.UserInfoProvider

//获取本地已点歌曲
suspend fun StandedMusicViewModel.getLocalStandMusicList(callBack: LocalSongCallBack?) {
    val data = netWork { getAlreadySongData()}
    // The stored count falls back to "0" when no data comes back.
    UserInfoProvider.getInstance().setAlreadySongSum((data?.size ?: 0).toString())
    callBack?.alreadySongDataCallBack(
        data,
        "",
        true
    )
}
