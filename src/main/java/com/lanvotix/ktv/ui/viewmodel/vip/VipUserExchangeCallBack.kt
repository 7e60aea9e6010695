/*
 * Callbacks that VipUserExchangeViewModel fires once per request, with nullable data and message
 * and a success flag.
 */
package com.lanvotix.ktv.ui.viewmodel.vip

import com.lanvotix.ktv.user.TokenUserInfoEntity

/**
 * @description: vip兑换
 */
interface VipUserExchangeCallBack {

    fun vipActivationCodeCallBack(data: String?, msg: String?, isSuccess: Boolean)

    fun userInfoDataCallBack(data: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean)

}
