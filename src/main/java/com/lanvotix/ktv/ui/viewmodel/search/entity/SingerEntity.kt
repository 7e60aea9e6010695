/*
 * A singer record with nullable text fields plus focus and selection flags, extending a
 * list-entity base rather than the search base.
 */
package com.lanvotix.ktv.ui.viewmodel.search.entity

import com.dorrenor.entity.BaseSearchListEntity

data class SingerEntity(
    var id: String?,
    var front_cover: String?,
    var code: String?,
    var name: String?,
    var smallbackimg:String?,
    var isForceFocus:Boolean,
    var isSelect:Boolean,
    var backimg: String?,
): BaseSearchListEntity(){

}
