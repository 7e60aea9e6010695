/*
 * Holds one nullable code URL string together with an integer code type, and is serializable.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

import java.io.Serializable

data class PayOrderCameraEntity(
    var code_url: String?,
    var codetype: Int

):Serializable {
}
