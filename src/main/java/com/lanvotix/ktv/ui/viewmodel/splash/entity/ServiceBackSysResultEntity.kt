/*
 * Pairs a ServiceBackSysEntity with the response message and status code.
 */
package com.lanvotix.ktv.ui.viewmodel.splash.entity

data class ServiceBackSysResultEntity(
    var data: ServiceBackSysEntity?,
    var msg: String?,
    var status_code: String?
)
