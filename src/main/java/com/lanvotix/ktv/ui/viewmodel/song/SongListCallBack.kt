/*
 * Receives the outcome of song list and sort list loads, and each callback gets the data, a
 * message and a success flag.
 */
package com.lanvotix.ktv.ui.viewmodel.song

import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity

interface SongListCallBack {
    fun songListCallback(data: SongDataEntity?,msg:String?,isSuccess:Boolean)
    fun songSortListCallback(data: List<SongListSortEntity>?,msg:String?,isSuccess:Boolean)
}
