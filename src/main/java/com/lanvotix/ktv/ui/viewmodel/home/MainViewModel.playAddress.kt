/*
 * Resolves a song's play address and passes it to the callback. A local file found by the map's
 * songscode is used when present; otherwise the server's answer is used.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils

suspend fun MainViewModel.playAddress(
    map: MutableMap<String, String>?,
    callBack: StandMusicCallBack,
    name: String?,
    singerName: String?
) {
    // Prefer a locally stored copy of the song
    val music = FilesUtils.getLocalMusic(map?.get("songscode"))
    if (!StrUtils.isEmpty(music)) {
        callBack.playSongCallBack(music, "", "", name, "", "", true)
        return
    }
    val data = runCatching {
        getPlayAddress(map)
    }.getOrElse { null }
    // Success means status_code equals "200". If the request threw, every field is null and
    // success is false.
    callBack.playSongCallBack(
        data?.data as String?,
        data?.playUrl2,
        data?.msg,
        name,
        singerName,
        data?.defaulttype,
        data?.status_code == "200"
    )
}
