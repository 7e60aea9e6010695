/*
 * A song-result page with the same shape as the singer page: paging counts, a no-data flag and a
 * nullable song list.
 */
package com.lanvotix.ktv.ui.viewmodel.search.entity

import com.dorrenor.entity.MusicSmallEntity

data class SearchSongEntity(
    var current_page: Int,
    var last_page: Int,
    var per_page: Int,
    var total: Int,
    var isSearchNoData:Boolean,
    var data: MutableList<MusicSmallEntity>?,
):BaseSearchEntity(){

}
