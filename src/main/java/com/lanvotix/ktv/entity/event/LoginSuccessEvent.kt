package com.lanvotix.ktv.entity.event

/****
 * 登录成功事件
 */
data class LoginSuccessEvent(var isLoginSuccess: Boolean)
