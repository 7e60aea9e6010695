/*
 * Declares the callbacks through which home-screen requests report back, each with a nullable list
 * of nullable items, a message and a success flag. FreeModuleViewModel calls the two area
 * callbacks; multiTopicsMusicCallBack also carries two sort codes.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.entity.MusicSmallEntity

interface HomeViewCallBack {
    fun homeAreaStaticBodyCallBack(
        data: List<HomeStaticAreaEntity?>?,
        msg: String?,
        isSuccess: Boolean
    )

    fun homeAreaBodyCallBack(
        data: List<HomeBodyDataAreaEntity?>?,
        msg: String?,
        isSuccess: Boolean
    )
    fun newsTopicsMusicCallBack(
        data: List<MusicSmallEntity?>?,
        msg: String?,
        isSuccess: Boolean
    )
    fun multiTopicsMusicCallBack(
        data: List<SongDataEntity?>?,
        msg: String?,
        sortLeftCode: String?,
        sortRightCode: String?,
        isSuccess: Boolean
    )
}
