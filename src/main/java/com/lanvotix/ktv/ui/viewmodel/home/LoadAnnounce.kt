/*
 * Fetches announcements using signed common parameters and passes the list, message and success
 * flag to the home callback.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.utils.ParameterUtils

/**
 * 简介：公告信息
 */
suspend fun MainViewModel.loadAnnounce(callBack: HomeCallBack?) {
    val data = runCatching {
        getAnnounce(ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()))
    }.getOrNull()

    val list = data?.data
    val msg = data?.msg
    // Success needs a status_code of exactly "200". A thrown error or null response counts as
    // failure.
    val success = data?.status_code?.equals("200") ?: false
    callBack?.announceDataCallBack(list, msg, success)
}
