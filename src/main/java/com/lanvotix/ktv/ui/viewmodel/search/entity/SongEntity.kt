/*
 * Holds one song row for search lists, with catalogue fields kept as nullable strings plus mutable
 * download state, typed as a BaseSearchListEntity.
 */
package com.lanvotix.ktv.ui.viewmodel.search.entity

import com.dorrenor.entity.BaseSearchListEntity

/**
 * Only downloadProgress and the two download flags are non-null, so every constructor call must
 * supply them.
 */
data class SongEntity(
    var code: String?,
    var name: String?,
    var singer: String?,
    var singer_type: String?,
    var area_type: String?,
    var version_type: String?,
    var songimg: String?,
    var is_favorite: String?,
    var is_pay: String?,
    var ishost: String?,
    var singer_alias : String?,
    var video_version : String?,
    var secondcode : String?,
    var downloadProgress: Float,
    var isDownloadFinish: Boolean,
    var isDownloadQueue: Boolean,
    var downloadSpeed: String?
) : BaseSearchListEntity()
