/*
 * A page of singer results: paging counts, a no-data flag and a nullable mutable list.
 */
package com.lanvotix.ktv.ui.viewmodel.search.entity

data class SearchSingerEntity(
    var current_page: Int,
    var last_page: Int,
    var per_page: Int,
    var total: Int,
    var isSearchNoData: Boolean,
    var data: MutableList<SingerEntity>?
):BaseSearchEntity(){

}
