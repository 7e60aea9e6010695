/*
 * One home-body area, listed in HomeBodyDataAreaEntity.topics_list, holding nullable strings and
 * its HomeBodyAreaListDetailEntity items in topics_list_details.
 */
package com.lanvotix.ktv.ui.viewmodel.home.entity

data class HomeBodyAreaEntity(var name: String?,
                                   var type: String?,
                                   var content: String?,
                                   var category: String?,
                                   var topics_list_details: List<HomeBodyAreaListDetailEntity>?)
