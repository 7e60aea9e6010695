package com.lanvotix.ktv.ui.viewmodel.login.entity

import com.dorrenor.base.BaseBean

/**
 * @ClassName LoginCameraEntity
 * @Description 登录扫码源
 */
data class LoginCameraEntity(
    var qrcode: String?,
    var qrcode_model: String?,
    var qrcode_official: String?,
) : BaseBean()
