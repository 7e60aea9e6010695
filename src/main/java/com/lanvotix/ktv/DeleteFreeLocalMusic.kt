/*
 * Hands a music entry list, which may be null, to FilesUtils.deleteFreeLocalMusic without changing
 * it.
 */
package com.lanvotix.ktv

import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.utils.FilesUtils

fun deleteFreeLocalMusicBody(cFreeMusicList: List<MusicSmallEntity>?) {
    FilesUtils.deleteFreeLocalMusic(cFreeMusicList)
}
