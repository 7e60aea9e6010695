/*
 * Callbacks for user info results, exit results typed T, and data clearing.
 */
package com.lanvotix.ktv.ui.viewmodel.user

import com.lanvotix.ktv.user.TokenUserInfoEntity

interface UserInfoCallBack<T> {
    fun userInfoDataCallBack(data: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean)

    fun exitCallBack(data: T?, msg: String?, isSuccess: Boolean)

    fun clearDateCallBack()

}
