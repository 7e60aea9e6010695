/*
 * Pairs a shop detail with a message and status code, all nullable.
 */
package com.lanvotix.ktv.ui.view.shop.entity

data class ShopResultEntity(
	var data: ShopDetailEntity?,
	var msg: String?,
	var status_code: String?
)
