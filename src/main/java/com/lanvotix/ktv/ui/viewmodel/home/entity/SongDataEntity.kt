/*
 * Groups four non-null Int counters with nullable strings and a nullable list of MusicSmallEntity
 * items in one mutable record.
 */
package com.lanvotix.ktv.ui.viewmodel.home.entity

import com.dorrenor.entity.MusicSmallEntity

/**
 * Each construction must supply the Int fields, while data may be null and needs a check before
 * iterating.
 */
data class SongDataEntity(
	var current_page: Int,
	var last_page: Int,
	var per_page: Int,
	var total: Int,
	var backgroundimg: String?,
	var code: String?,
	var name: String?,
	var spreadimg: String?,
	var listimg: String?,
	var description: String?,
	var contentimg: String?,
	var follow: String?,
	var douyin: String?,
	var type: String?,
	var weibo: String?,
	var smallbackgroundimg: String?,
	var data: List<MusicSmallEntity>?
)
