package com.dorrenor.entity

import android.graphics.drawable.Drawable

/**
 * @Description: 应用中心实体类
 */
data class ApplicationCenterEntity(
    var appImage : Drawable?,
    var appName : String?,
    var appPackage : String?,
    var isUninstall : Boolean = false,
    var isSelect : Boolean = false,
    var isCoreSelect : Boolean = false

)
