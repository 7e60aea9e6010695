/*
 * Holds one singer category as nullable text fields and image URLs, plus two mutable Boolean
 * flags, isSelect and isInitData.
 */
package com.lanvotix.ktv.ui.viewmodel.singer.entity

class SingerTypeEntity(
    var typecode: String?,
    var singetypename: String?,
    var name: String?,
    var singtypeimgurl: String?,
    var code: String?,
    var bgimg: String?,//最新歌手 背景图url
    var isSelect: Boolean,
    var isInitData: Boolean
)
