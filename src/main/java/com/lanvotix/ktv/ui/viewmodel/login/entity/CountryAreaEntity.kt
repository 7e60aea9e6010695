package com.lanvotix.ktv.ui.viewmodel.login.entity

/**
 * @ClassName CountryAreaEntity
 * @Description 国家地区实体
 */
data class CountryAreaEntity(
    var chname: String?, // 中国
    var engname: String?, // China
    var prefixcode: String?, // 86
)
