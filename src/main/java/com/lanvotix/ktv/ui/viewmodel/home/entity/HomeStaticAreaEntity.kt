/*
 * Mutable record of nine nullable strings; data-class equals, hashCode and copy cover all nine.
 */
package com.lanvotix.ktv.ui.viewmodel.home.entity

data class HomeStaticAreaEntity(
	var code: String?,
	var name: String?,
	var link: String?,
	var moduleimg: String?,
	var treeTopics_code: String?,
	var topicsIndex_id: String?,
	var type: String?,
	var songs_code: String?,
	var treeTopics_type: String?
)
