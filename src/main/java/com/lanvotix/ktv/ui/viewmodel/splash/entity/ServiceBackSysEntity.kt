/*
 * Mutable holder for four string fields, any of which may be null.
 */
package com.lanvotix.ktv.ui.viewmodel.splash.entity

data class ServiceBackSysEntity(
    var backgroundimg: String?,
    var textContent: String?,
    var publictime: String?,
    var recoveryContent: String?
)
