/*
 * Loads VIP packages, payment types and user info, and creates pay orders through the repository,
 * handing each result to a VipUserAccountCallBack method. Each public method builds a parameter
 * map from ParameterUtils, launches on mUiScope, and awaits a suspend wrapper that runs the
 * repository call on Dispatchers.IO. Success always means status_code equals the string "200". A
 * thrown request error becomes a null result, so the callback gets null data, null message and
 * false.
 */
package com.lanvotix.ktv.ui.viewmodel.vip

import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayOrderEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.PayTypeEntity
import com.lanvotix.ktv.ui.viewmodel.vip.entity.VipUserAccountEntity
import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserAccountRepository
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.QueryMap

class VipUserAccountViewModel(private val repository: VipUserAccountRepository) : BaseViewModel() {


    /**
     * 获取会员套餐信息
     */
    fun vipUserAccount(
        payType: String?,
        callBack: VipUserAccountCallBack
    ) {
        val allParameter = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        // Only the first page is requested, with up to 100 packages on it.
        allParameter["per_page"] = "100"
        allParameter["page"] = "1"
        allParameter["paytype"] = StrUtils.getNotNullParam(payType)

        mUiScope.launch {
            // runCatching with getOrNull turns any exception from the IO call into null instead of
            // crashing the coroutine.
            val vipUserAccount =runCatching { getVipUserAccount(allParameter)}.getOrNull()
            val data = vipUserAccount?.data
            val message = vipUserAccount?.msg
            // A null response compares as null == "200", which is false.
            val success = vipUserAccount?.status_code == "200"
            callBack.vipUserAccountCallBack(data,message,success)
        }
    }
    /**
     * 获取支付方式
     */
    fun payType(
        callBack: VipUserAccountCallBack
    ) {
        val allParameter = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())

        mUiScope.launch {
            val payType =runCatching { getPayType(allParameter)}.getOrNull()
            val data = payType?.data
            val message = payType?.msg
            val success = payType?.status_code == "200"
            callBack.payTypeCallBack(data,message,success)
        }
    }
    /**
     * 用户信息相关数据
     */
    fun userInfoData(
        callBack: VipUserAccountCallBack?
    ) {
        val allParameter = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            val tokenUser =runCatching { getUserInfo(ParameterUtils.getSignatureAllParameter(allParameter))}.getOrNull()
            val success = tokenUser?.status_code == "200"
            // If callBack is null, the request still runs but its result is discarded.
            callBack?.userInfoDataCallBack(tokenUser?.data,tokenUser?.msg,success)
        }
    }

    /**
     * 开通会员
     */
    fun payOrder(
        packageId: String?,
        payTitle: String?,
        price :Int,
        isAutoPay : Int? ,
        callBack: VipUserAccountCallBack?
    ) {
        val allParameter = ParameterUtils.getCommonParameter()
        allParameter["packageid"] = StrUtils.getNotNullParam(packageId)
        // Only a value of exactly 1 adds payType. Null, 0 or 2 leave the key out.
        if(isAutoPay != null && isAutoPay==1){
            allParameter["payType"] = "paypal"
        }
        mUiScope.launch {
            // Unlike vipUserAccount, signing happens here after packageid and payType are set, so
            // those keys are in the map passed to getSignatureAllParameter.
            val payOrder =runCatching { getPayOrder(ParameterUtils.getSignatureAllParameter(allParameter))}.getOrNull()
            val data = payOrder?.data
            val message = payOrder?.msg
            val success = payOrder?.status_code == "200"
            // payTitle and price are not sent to the server. They pass straight through so the
            // callback receives them with the order result.
            callBack?.payOrderCallBack(data,payTitle,price,message,success)
        }
    }

   /**
    * Each wrapper only switches to the IO dispatcher. Exceptions propagate to the runCatching in
    * its caller.
    */
   suspend fun getUserInfo(parameter: Map<String, String>): BaseResultData<TokenUserInfoEntity> =  withContext(Dispatchers.IO) {
       repository.getUserInfo(parameter)
    }
    suspend fun getVipUserAccount(@QueryMap parameter: Map<String, String>): BaseResultData<VipUserAccountEntity> =  withContext(Dispatchers.IO) {
        repository.getVipUserAccount(parameter)
    }

    suspend fun getPayType(@QueryMap parameter: Map<String, String>): BaseResultData<PayTypeEntity> =  withContext(Dispatchers.IO) {
        repository.getPayType(parameter)
    }

    suspend fun getPayOrder(@QueryMap parameter: Map<String, String>): BaseResultData<PayOrderEntity> =  withContext(Dispatchers.IO) {
        repository.getPayOrder(parameter)
    }
}
