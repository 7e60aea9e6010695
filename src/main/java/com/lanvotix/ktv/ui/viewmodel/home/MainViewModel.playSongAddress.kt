/*
 * Resolves a song address for the video detail controller. A local file found by songscode wins;
 * otherwise the server reply supplies the URLs, name and singer.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.handler.VideoDetailControllerCallBack
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils

suspend fun MainViewModel.playSongAddress(
    map: MutableMap<String, String>?,
    callBack: VideoDetailControllerCallBack
) {
    // Prefer a locally stored copy of the song
    val music = FilesUtils.getLocalMusic(map?.get("songscode"))
    if (!StrUtils.isEmpty(music)) {
        callBack.playMusicCallBack(music, "", "", "", "", "", true)
        return
    }
    val data = runCatching {
        getPlaySongAddress(map)
    }.getOrElse { null }
    // Unlike playAddress, the name and singer come from the server reply, and msg is passed fifth.
    // A thrown request gives nulls and false.
    callBack.playMusicCallBack(
        data?.data as String?,
        data?.playUrl2,
        data?.name,
        data?.singer,
        data?.msg,
        data?.defaulttype,
        data?.status_code == "200"
    )
}
