/*
 * Serializable record of one order's fields: every string field may be null, while the price is a
 * non-null Double.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

import java.io.Serializable

data class PayOrderDetailEntity(
    var packageid: String?,
    var orderscode: String?,
    var productname: String?,
    var ordersprice: Double,
    var notifyurl: String?,
    var notifyurl_two: String?,
    var ordersdesc: String?,
    var isauto: String?,
    var ordertime: String?
) :Serializable{


}
