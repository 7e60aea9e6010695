/*
 * Declares four result callbacks for the VIP account flow. Each receives nullable data, a nullable
 * message and a success flag, so implementers must handle null data even when isSuccess is set.
 */
package com.lanvotix.ktv.ui.viewmodel.vip

import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayTypeEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipUserAccountEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity

/**
 * @description: vip账户
 */
interface VipUserAccountCallBack {

    fun userInfoDataCallBack(data: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean)

    fun vipUserAccountCallBack(data: VipUserAccountEntity?, msg: String?, isSuccess: Boolean)

    fun payTypeCallBack(data: PayTypeEntity?, msg: String?, isSuccess: Boolean)

    /**
     * Besides the result, this callback carries a title and an Int price; nothing shown fixes the
     * price's unit.
     */
    fun payOrderCallBack(
        data: PayOrderEntity?,
        payTitle: String?,
        price: Int,
        msg: String?,
        isSuccess: Boolean
    )

}
