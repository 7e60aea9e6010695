package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.AnnounceEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity

/**
 * Results for home screen actions; every method carries msg and an isSuccess flag so failures
 * reach the same method as data.
 */
interface HomeCallBack {
    fun exitAppFrontDataCallBack(
        data: HomeBodyDataAreaEntity?,
        msg: String?,
        isSuccess: Boolean
    )

    fun receiveVipCallBack(data: String?, msg: String?, isSuccess: Boolean)

    /**
     * type is passed through untouched so one callback can serve several user info requests.
     */
    fun userInfoDataCallBack(
        data: TokenUserInfoEntity?,
        msg: String?,
        type: Int,
        isSuccess: Boolean
    )

    fun announceDataCallBack(
        data: MutableList<AnnounceEntity>?,
        msg: String?,
        isSuccess: Boolean
    )
}
