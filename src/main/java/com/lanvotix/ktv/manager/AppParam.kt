/*
 * Records played songs in a PlayHistoryManager built with 2 and exposes its previous() entry as
 * lastSongInfo.
 */
package com.lanvotix.ktv.manager

import com.lanvotix.ktv.ui.viewmodel.song.entity.PlayInfoEntity

object AppParam {
    private val playSongList = PlayHistoryManager(2)

    fun addPlaySongInfo(data: PlayInfoEntity) {
        playSongList.record(data)
    }

    val lastSongInfo: PlayInfoEntity?
        get() = playSongList.previous()
}
