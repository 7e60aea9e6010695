/*
 * Holds one shop item's name, prices, images and QR code strings, all nullable. It is
 * Serializable.
 */
package com.lanvotix.ktv.ui.view.shop.entity

import java.io.Serializable

data class ShopDetailEntity(
	var code: String?,
	var images: List<String>?,
	var name: String?,
	var originalprice: String?,
	var price: String?,
	var qrcode: String?,
	var usersQrcode: String?
) : Serializable
