/*
 * Fetches the new-topics list and reports its data, message and success to the callback; a thrown
 * error reports nulls and false.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity

suspend fun MainViewModel.newTopicsList(
    callBack: StandMusicCallBack?,
    map: MutableMap<String, String>
) {
    val data = runCatching {
        getNewTopicsList(map)
    }.getOrElse { null }
    callBack?.songListCallback(data?.data as SongDataEntity?, data?.msg, data?.status_code == "200")
}
