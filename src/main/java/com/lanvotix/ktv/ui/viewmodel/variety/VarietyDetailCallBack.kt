/*
 * Callback contract for a detail screen. One method delivers the sort tree with a title, and the
 * other delivers a song list.
 */
package com.lanvotix.ktv.ui.viewmodel.variety

import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortEntity

/**
 * All parameters are nullable, so implementers must handle null data and msg whatever isSuccess
 * says.
 */
interface VarietyDetailCallBack {

    /**
     * 获取详情顺序列表
     */
    fun songSortListCallback(
        title: String?,
        data: VarietySortEntity?,
        msg: String?,
        isSuccess: Boolean
    )

    /**
     * 获取歌曲列表
     */
    fun songListCallback(
        data: SongDataEntity?,
        msg: String?,
        isSuccess: Boolean
    )
}
