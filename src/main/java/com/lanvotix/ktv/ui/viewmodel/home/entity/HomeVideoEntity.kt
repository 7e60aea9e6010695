/*
 * Wraps one nullable code string, so equality and hashCode depend on that value alone.
 */
package com.lanvotix.ktv.ui.viewmodel.home.entity

data class HomeVideoEntity(
	var code: String?
)
