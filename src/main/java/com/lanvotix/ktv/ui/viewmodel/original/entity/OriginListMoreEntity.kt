/*
 * Holds the list page's pinned entries and topic sections, both nullable and mutable.
 */
package com.lanvotix.ktv.ui.viewmodel.original.entity

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity

data class OriginListMoreEntity(
    var fixed_field_list: MutableList<HomeStaticAreaEntity?>?,   //置顶专区
    var topics_column_list: MutableList<HomeBodyDataAreaEntity>?  //话题专区
    )
