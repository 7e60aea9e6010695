/*
 * Mutable, nullable song fields, including two URL fields, typed as a search entity.
 */
package com.lanvotix.ktv.ui.viewmodel.search.entity

data class PlaySongEntity(
    var album: String?,
    var code: String?,
    var name: String?,
    var palyUrl: String?,
    var secondcode: String?,
    var singer: String?,
    var playUrl2: String?,
): BaseSearchEntity(){

}
