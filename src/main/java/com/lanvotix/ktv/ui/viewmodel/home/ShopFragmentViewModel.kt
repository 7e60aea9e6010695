/*
 * Loads the static and dynamic home-screen areas for the user's home code and hands each result to
 * a HomeViewCallBack. Each public method adds home_code to the common parameters and signs them.
 * It then fetches through ShopRepository on the IO dispatcher, all inside mUiScope. A failure in
 * signing or fetching is caught and reported as null data with success false.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.repository.ShopRepository
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopFragmentViewModel(private val repository: ShopRepository) : BaseViewModel(){


    /**
     *    首页静态区域接口
     *
     */
    fun  homeStaticAreasHear(callBack: HomeViewCallBack?){
        val signParame:HashMap<String, String> = ParameterUtils.getCommonParameter()
        signParame["home_code"] = StrUtils.getNotNullParam(
            UserInfoProvider.getInstance().getHomeCode("6"))
        mUiScope.launch {
            // If signing fails, the failure stays in this Result, and getOrThrow rethrows it
            // inside the next runCatching, so both kinds of failure end up in requestResult.
            val getSignatureResult = kotlin.runCatching {
                ParameterUtils.getSignatureAllParameter(signParame) as Map<String, String>
            }
            val requestResult = kotlin.runCatching {
                getSignatureResult.getOrThrow().let {
                    getHomeAreasHear(
                        it
                    )
                }
            }
            // Any failure yields null here, so the callback gets null data and msg with isSuccess
            // false; success also requires status_code to equal "200" exactly.
            val result = requestResult.getOrNull()
            callBack?.homeAreaStaticBodyCallBack(
                result?.data,
                result?.msg,
                "200" == result?.status_code
            )
        }
    }


    /**
     *    首页动态区域接口
     *
     */
    fun  homeDynamicAreasBody(callBack: HomeViewCallBack?){
        // Mirrors homeStaticAreasHear step for step; only the repository call and the callback
        // method differ.
        val signParame:HashMap<String, String> = ParameterUtils.getCommonParameter()
        signParame["home_code"] = StrUtils.getNotNullParam(
            UserInfoProvider.getInstance().getHomeCode("6"))
        mUiScope.launch {
            val getSignatureResult = kotlin.runCatching {
                ParameterUtils.getSignatureAllParameter(signParame) as Map<String, String>
            }
            val requestResult = kotlin.runCatching {
                getSignatureResult.getOrThrow().let {
                    getHomeAreasBody(
                        it
                    )
                }
            }
            val result = requestResult.getOrNull()
            callBack?.homeAreaBodyCallBack(
                result?.data,
                result?.msg,
                "200" == result?.status_code
            )
        }
    }



    private suspend fun getHomeAreasHear(signParame:Map<String, String>) =
        withContext(Dispatchers.IO) {
            repository.getHomeAreasHear(
                signParame
            )
        }

    private suspend fun getHomeAreasBody(signParame:Map<String, String>) =
        withContext(Dispatchers.IO) {
            repository.getHomeAreasBody(
                signParame
            )
        }

}
