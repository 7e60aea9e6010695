/*
 * Loads the locally stored requested songs and records their count in the user info provider, "0"
 * when null. It passes them to the optional callback as a success.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.provider.UserInfoProvider

//获取本地已点歌曲
suspend fun loadLocalStandMusicList(callBack: LocalSongCallBack?, viewModel: StandedMusicViewModel): Unit = with(viewModel) {
    val data = netWork { getAlreadySongData()}
    UserInfoProvider.getInstance().setAlreadySongSum((data?.size ?: 0).toString())
    callBack?.alreadySongDataCallBack(
        data,
        "",
        true
    )
}
