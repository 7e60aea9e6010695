/*
 * Holds one VIP package as received: nullable text fields, two integer prices, a selection-focus
 * flag and an integer auto-payment value.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

data class VipPackageListEntity(
    var id: String?,
    var created_at: String?,
    var days: String?,
    var name: String?,
    var original_price: Int,
    var price: Int,
    var propoday: String?,
    var proposal: String?,
    var propoico: String?,
    var updated_at: String?,
    var isSelectFocus: Boolean,
    var isautopayment: Int
)
