/*
 * Declares callbacks that report the outcome of song actions, each with a success flag and an
 * optional message.
 */
package com.lanvotix.ktv.ui.viewmodel.search

import com.dorrenor.entity.MusicSmallEntity

interface SearchSongCallBack<T> {
    fun addSongCallBack(info: T,msg:String?,isSuccess:Boolean)

    fun collectSongCallBack(info: T,isCollect:Boolean,msg:String?, isSuccess: Boolean)

    fun addAlreadySongCallBack(info: List<MusicSmallEntity>?,msg:String?,isSuccess: Boolean)

    /**
     * Delivers two video paths, a download flag and display details in one call.
     */
    fun playSongCallBack(
        videoPath: String?,
        videoLowPath: String?,msg:String?,
        isDownload: Boolean,
        name: String?,
        singerName: String?,
        pictureSet: String?,
        isSuccess: Boolean
    )
}
