/*
 * Finds a playable address for a song: a local file matched by its songscode is reported at once,
 * otherwise the address is fetched and its fields go to the callback.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.base.BaseResultData
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils

suspend fun loadPlaySongAddress(map:Map<String, String>?,callBack: LocalSongCallBack, name:String?, isDownload:Boolean,singerName:String?, viewModel: StandedMusicViewModel): Unit = with(viewModel) {
    var url:BaseResultData<String>?=null
    val localurl= FilesUtils.getLocalMusic(map?.get("songscode"))
    if(!StrUtils.isEmpty(localurl)){
        callBack.playMusicCallBack(localurl,"","",false,name,"","",true)
        // This early return skips the fetch, so isDownload and singerName are not forwarded for
        // local files.
        return@with
    }
    try {
        url= getPlaySongAddress(map)
    } catch (exception: Throwable) {
        // on failure the callback receives null values
    }
    val urlLocal=url?.data as String?
    val urlCache=url?.playUrl2
    val msg=url?.msg
    val defaulttype=url?.defaulttype
    // Only a status_code of exactly "200" counts as buffered; a null or failed result gives false.
    val isBuffered = url?.status_code == "200"
    callBack.playMusicCallBack(urlLocal,urlCache,msg,isDownload,name,singerName,defaulttype,isBuffered)
}
