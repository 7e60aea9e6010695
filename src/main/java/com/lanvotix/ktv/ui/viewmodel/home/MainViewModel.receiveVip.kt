/*
 * Signs the parameter map, requests the VIP grant, and reports the days, the message and whether
 * status_code was "200".
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.utils.ParameterUtils

suspend fun MainViewModel.receiveVip(callBack: HomeCallBack?, days: String, map: HashMap<String, String>) {
    val data = runCatching {
        getReceiveVip(ParameterUtils.getSignatureAllParameter(map))
    }.getOrElse { null }
    callBack?.receiveVipCallBack(days, data?.msg, data?.status_code == "200")
}
