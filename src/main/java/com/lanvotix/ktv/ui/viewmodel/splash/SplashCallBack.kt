/*
 * Callbacks through which splash-stage results for device, service status and system config reach
 * the caller.
 */
package com.lanvotix.ktv.ui.viewmodel.splash

import com.lanvotix.ktv.user.SystemConfigEntity

interface SplashCallBack {
    fun onSongMsgCallBack()
    fun deviceCallBack(msg: String?)
    fun isServiceNormalCallBack(msg: String?, isSuccess: Boolean)
    fun callBack(data: SystemConfigEntity?, msg: String?)
}
