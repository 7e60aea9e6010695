/*
 * Requests user info with signed parameters and passes the token user entity, message, the
 * caller's type and a success flag to the home callback.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.utils.ParameterUtils

/**
 * 简介：用户信息
 */
suspend fun MainViewModel.loadUserInfoData(callBack: HomeCallBack?, @LoadUserDataBack type: Int, map: HashMap<String, String>) {
    val data = runCatching {
        getUserInfo(ParameterUtils.getSignatureAllParameter(map))
    }.getOrNull()
    val success = data?.status_code == "200"
    val mData = data?.data as TokenUserInfoEntity?
    val msg = data?.msg
    callBack?.userInfoDataCallBack(mData, msg, type, success)
}
