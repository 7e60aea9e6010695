/*
 * Bundles optional order details and an optional list of code entries with an integer payway.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

import java.io.Serializable

data class PayOrderEntity(
    var ordersinfo: PayOrderDetailEntity?,
    var qrurls: List<PayOrderCameraEntity>?,
    var payway: Int
):Serializable {
}
