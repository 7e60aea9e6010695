/*
 * Sets each song's downloadFinish from whether its code exists locally, then returns
 * getCollectMusicList's result for the list and flag.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.FilesUtils

/**
 * 简介：标记本地已下载
 */
fun MainViewModel.markLocalMusicList(
    list: List<MusicSmallEntity>?,
    isCollectList: Boolean
): List<MusicSmallEntity>? {
    list?.forEach {
        it?.downloadFinish = FilesUtils.isLocalHaveMusic(it?.code)
    }
    return getCollectMusicList(isCollectList, list)
}
