package com.lanvotix.ktv.ui.viewmodel.home.entity

/**
 * 曲谱数据类
 */
data class SongStandCatalogueEntity(
    /**
     * 曲谱编码
     */
    var code: String?,
    /**
     * 曲谱名称
     */
    var name: String?,
    /**
     * 曲谱封面
     */
    var bgimg: String?
)
