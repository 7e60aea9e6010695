package com.lanvotix.ktv.ui.viewmodel.home.entity

/**
 * 类型
 */
data class HomeBodyDataAreaEntity(
        var name: String?,//类型名称
        var topicsList_code: String?,
        var topics_list: List<HomeBodyAreaEntity>?)
