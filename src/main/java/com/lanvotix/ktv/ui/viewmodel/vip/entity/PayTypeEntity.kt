/*
 * Unlike the order types, this record is not Serializable; it holds a name, four integer
 * has-fields and optional strings.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

data class PayTypeEntity(
    var name: String?,
    var hasAlipay: Int,
    var hasInnerPay: Int,
    var hasPaypal: Int,
    var hasWechat: Int,
    var preSale:String?,
    var contactQr:String?,
    var propoImg:String?,
    var code: String?
) {
}
