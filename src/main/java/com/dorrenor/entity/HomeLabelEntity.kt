package com.dorrenor.entity

/**
 * @description 首页公区标签: one entry of SP home_area_static_list (first area of each type)
 */
data class HomeLabelEntity(
    var name: String? = null,
    var code: String? = null,
    var type: String? = null
)
