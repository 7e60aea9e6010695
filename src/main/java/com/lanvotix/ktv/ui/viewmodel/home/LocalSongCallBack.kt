/*
 * Declares callbacks for stand, collect and history music operations, each reporting a message and
 * a success flag. Every member has a default body, so an implementer overrides only those it
 * needs. All defaults do nothing except collect, which forwards to collectMusicDataCallBack.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.entity.MusicSmallEntity

interface LocalSongCallBack {

    fun clearStandMusicCallBack(msg: String?, isSuccess: Boolean) {

    }

    fun topStandMusicCallBack(position: Int, id: String?, msg: String?, isSuccess: Boolean) {

    }

    fun clearHistoryMusicCallBack(msg: String?, isSuccess: Boolean) {

    }

    fun deleteStandMusicCallBack(position: Int, id: String?, msg: String?, isSuccess: Boolean) {

    }


    fun collectSongCallBack(
        position: Int,
        info: String?,
        isCollect: Boolean,
        msg: String?,
        isSuccess: Boolean
    ) {

    }

    fun alreadySongDataCallBack(
        info: List<MusicSmallEntity>?,
        msg: String?,
        isSuccess: Boolean
    ) {

    }


    fun collectMusicDataCallBack(
        info: List<MusicSmallEntity>?,
        msg: String?,
        isSuccess: Boolean
    ) {

    }

    fun historyMusicDataCallBack(
        info: List<MusicSmallEntity>?,
        msg: String?,
        isSuccess: Boolean
    ) {

    }

    fun addStandMusicCallBack(
        info: List<MusicSmallEntity>?,
        msg: String?,
        isSuccess: Boolean
    ) {

    }


    fun addStandMusicPlayCallBack(
        position: Int,
        musicSmallEntity: MusicSmallEntity?,
        msg: String?,
        isSuccess: Boolean
    ) {

    }

    /**
     * Reports the stand, collect and history counts together in one call.
     */
    fun localAllCountCallBack(standMusicCount: Int, collectCount: Int, historyCount: Int) {

    }


    /**
     * Carries both video paths, the download flag and the display fields in a single call.
     */
    fun playMusicCallBack(
        videoPath: String?,
        videoLowPath: String?,
        msg: String?,
        isDownload: Boolean,
        name: String?,
        singerName: String?,
        pictureSet: String?,
        isSuccess: Boolean
    ) {

    }

    /** The local collect list, as MainViewModel reads it; by default handed on to collectMusicDataCallBack. */
    fun collect(list: List<MusicSmallEntity?>?) {
        // filterNotNull drops null entries and a null list stays null; the message is always an
        // empty string and success is always true.
        collectMusicDataCallBack(list?.filterNotNull(), "", true)
    }

}
