/*
 * On the IO dispatcher, sets isDownloadFinish on each song from whether its file is present
 * locally. It returns what the view model's getCollectMusicList builds from the marked list and
 * the collect flag.
 */
package com.lanvotix.ktv.ui.viewmodel.already

import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.FilesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//是否可以播放
suspend fun loadLocalMusicList(
    list: List<MusicSmallEntity>?,
    viewModel: StandedMusicViewModel,
    isCollectList: Boolean
): List<MusicSmallEntity>? {
    return withContext(Dispatchers.IO) {
        list?.let {
            for (i in list.indices) {
                list[i]?.isDownloadFinish = FilesUtils.isLocalHaveMusic(list[i]?.code)
            }
        }
        viewModel.getCollectMusicList(
            isCollectList,
            list
        )
    }
}
