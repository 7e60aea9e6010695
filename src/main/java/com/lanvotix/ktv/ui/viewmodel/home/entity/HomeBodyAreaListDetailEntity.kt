package com.lanvotix.ktv.ui.viewmodel.home.entity

/**
 * 最底层
 */
data class HomeBodyAreaListDetailEntity(
        var name: String?,//榜单名称
        var detailImg: String?,
        var treeTopics_code: String?,
        var topicsIndex_id: String?,
        var link: String?,
        var type: String?,
        var song_code: String?,
        var treeTopics_type: String?,
        var product_code: String?)
