/*
 * Posts a request to add a song to the requested list, saves the first returned song in the local
 * already-song store on a "200" status, then reports songs, message and success to the callback.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.dorrenor.entity.MusicSmallEntity

//添加点播记录
suspend fun loadAddStandMusic(callBack: LocalSongCallBack, viewModel: StandedMusicViewModel, map: HashMap<String,String>): Unit = with(viewModel) {
        val data = netWork {
            getAddAlreadySong(map)
        }

        // A missing response or status compares null with "200", giving false.
        val success = data?.status_code.equals("200")
        if (success && data != null) {
            if (data.data != null) {
                mAlreadySongDao.insertData((data.data as List<MusicSmallEntity>)[0])
            }

        }

        callBack.addStandMusicCallBack(
            data?.data as List<MusicSmallEntity>?,
            data?.msg,
            success
        )

}
