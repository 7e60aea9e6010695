/*
 * Requests theme, channel and area type data with signed parameters and hands the area entity,
 * message and success flag to exitAppFrontDataCallBack.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.dorrenor.utils.ParameterUtils

/**
 * 简介：主题 频道 区域类型信息
 *
 */
suspend fun MainViewModel.loadTopicsTypeData(callBack: HomeCallBack?, map: HashMap<String, String>) {
    val data = runCatching {
        getTopicsTypeData(ParameterUtils.getSignatureAllParameter(map))
    }.getOrNull()
    // A thrown error gives null data and false.
    val success = data?.status_code == "200"
    val mData = data?.data as HomeBodyDataAreaEntity?
    val msg = data?.msg
    callBack?.exitAppFrontDataCallBack(mData, msg, success)
}
