package com.lanvotix.ktv.ui.viewmodel.login

import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity

/**
 * @ClassName LoginCallBack
 */
interface LoginCallBack {
    /**
     * 登录请求后的回调
     * @param info TokenUserInfoEntity?
     * @param msg String?
     * @param isSuccess Boolean
     */
    fun callLoginBack(info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean)

    /**
     * 短信请求后的回调
     * @param info TokenUserInfoEntity?
     * @param msg String?
     * @param isSuccess Boolean
     */
    fun callSmsBack(info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean)

    /**
     * 扫码请求后的回调
     * @param info LoginCameraEntity?
     * @param msg String?
     * @param isSuccess Boolean
     */
    fun loginCameraCallBack(info: LoginCameraEntity?, msg: String?, isSuccess: Boolean)

}
