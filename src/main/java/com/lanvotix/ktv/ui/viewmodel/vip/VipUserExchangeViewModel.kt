/*
 * Runs VIP code redemption and user-info requests on the view model's mUiScope, doing each network
 * call on Dispatchers.IO and reporting through VipUserExchangeCallBack. Each public method builds
 * signed common parameters and launches a coroutine. Any thrown error becomes a null result, and
 * the callback is then called once with data, message and a flag that is true only when
 * status_code equals "200".
 */
package com.lanvotix.ktv.ui.viewmodel.vip

import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserExchangeRepository
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.QueryMap

/**
 * @description: vip兑换
 */
class VipUserExchangeViewModel
    (private val repository: VipUserExchangeRepository) : BaseViewModel() {

    /**
     * 兑换码兑换
     */
    fun activationCode(code: String?, callBack: VipUserExchangeCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        val sMap = ParameterUtils.getSignatureAllParameter(map)
        // The code is put in after getSignatureAllParameter has run, so that call never sees it. A
        // null code is replaced by StrUtils.getNotNullParam's result.
        sMap["code"] = StrUtils.getNotNullParam(code)
        mUiScope.launch {
            var data: BaseResultData<String>?
            try {
                data = getActivationCode(sMap)
            } catch (_: Throwable) {
                // A failure of any kind becomes null, so the callback still fires, with null data
                // and isSuccess false.
                data = null
            }
            // With a null callback the request still runs, but its result is dropped.
            callBack?.let {
                it.vipActivationCodeCallBack(
                    data?.data, data?.msg,
                    if (data?.status_code == "200") true else false
                )
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun userInfoData(callBack: VipUserExchangeCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            var data: BaseResultData<TokenUserInfoEntity>?
            try {
                // Unlike activationCode, signing happens inside the coroutine, and nothing is
                // added to the map after it.
                data = getUserInfo(ParameterUtils.getSignatureAllParameter(map))
            } catch (_: Throwable) {
                data = null
            }
            callBack?.let {
                it.userInfoDataCallBack(
                    data?.data, data?.msg,
                    if (data?.status_code == "200") true else false
                )
            }
        }
    }

    private suspend fun getUserInfo(map: Map<String, String>): BaseResultData<TokenUserInfoEntity> =
        withContext(Dispatchers.IO) {
            repository.getUserInfo(map)
        }

    private suspend fun getActivationCode(@QueryMap map: Map<String, String>): BaseResultData<String> =
        withContext(Dispatchers.IO) {
            repository.getActivationCode(map)
        }

}
