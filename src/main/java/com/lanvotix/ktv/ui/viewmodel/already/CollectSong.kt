/*
 * Marks a song as a favourite. It builds the common parameters with the song code, signs them and
 * posts them through the view model. On a "200" status it updates the cached collect data, sets
 * is_favorite to "1" and saves the song in the local collect store. It then notifies the callback
 * at the given position.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils

//收藏歌曲
suspend fun loadCollectSong(songEntity: MusicSmallEntity?, viewModel: StandedMusicViewModel, callBack: LocalSongCallBack, position: Int): Unit = with(viewModel) {
    val map: HashMap<String, String> =
        ParameterUtils.getCommonParameter() as HashMap<String, String>
    // The entity may be null, so the code goes through getNotNullParam before signing.
    map["songCode"] = StrUtils.getNotNullParam(songEntity?.code)
    val params: HashMap<String, String> = ParameterUtils
        .getSignatureAllParameter(map) as HashMap<String, String>
    val data =  netWork { getAddCollect(params) }

    data?.let {
        if (it.status_code.equals("200")) {
            changeLocalCollectSongData(songEntity?.code, true)
            songEntity?.is_favorite = "1"
            mCollectSongDao.insertData(songEntity)
        }
    }
    var success = data?.status_code.equals("200")
    callBack.collectSongCallBack(
            position, data?.playUrl2, true, data?.msg,
            success
        )
}
