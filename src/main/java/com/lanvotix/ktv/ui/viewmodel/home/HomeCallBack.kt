package com.lanvotix.ktv.ui.viewmodel.home

import com.dorrenor.base.BaseResultData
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

    /*
     * The local* members are what MainViewModel calls once a request has answered; by default each
     * hands its result on to the matching callback above.
     */
    fun localAnnounceData(data: List<AnnounceEntity>) {
        announceDataCallBack(data.toMutableList(), null, true)
    }

    fun localHomeBodyDataAreaRefreshUi(data: HomeBodyDataAreaEntity) {
        exitAppFrontDataCallBack(data, null, true)
    }

    /** isShow: whether the trial VIP hot point shows; type: MainViewModel.VIP_TYPE_VIP or VIP_TYPE_SVIP. */
    fun localHotsPointRefreshUi(isShow: Boolean, type: Int) {
    }

    fun localUserInfoRefreshUi(data: TokenUserInfoEntity?, type: Int) {
        userInfoDataCallBack(data, null, type, data != null)
    }

    /** days is the VIP time claimed, passed on as receiveVipCallBack's data. */
    fun localReceiveVipRefresh(data: BaseResultData<String>, days: String?) {
        receiveVipCallBack(days, data.msg, data.status_code == "200")
    }
}
