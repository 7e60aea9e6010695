/*
 * Fetches the two home-screen area lists, static and body, and reports each to a HomeViewCallBack.
 * Each public method builds a parameter map and adds home_code. It then launches a coroutine on
 * mUiScope, where a private suspend helper runs the matching repository request on Dispatchers.IO.
 * Finally it calls back with the data, the message and a success flag. The two requests share no
 * state and can be called in any order.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.FreeModuleRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeModuleViewModel(private val repository: FreeModuleRepository) : BaseViewModel() {

    fun homeAreasHear(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        // home_code is put into the map before getSignatureAllParameter runs inside the launch, so
        // that call receives it; the value from getHomeCode passes through
        // StrUtils.getNotNullParam first.
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("9"))
        mUiScope.launch {
            val result = runCatching {
                getHomeAreasHear(ParameterUtils.getSignatureAllParameter(map))
            }
            // Success is reported only when nothing threw and status_code equals the string "200";
            // a null response gives null data and msg with false.
            if (result.isSuccess) {
                val moduleHear = result.getOrNull()
                callBack?.homeAreaStaticBodyCallBack(
                    moduleHear?.data,
                    moduleHear?.msg,
                    moduleHear?.status_code == "200"
                )
            } else {
                // Any exception from getSignatureAllParameter or the request ends up here and is
                // reported as null data, null msg and false.
                callBack?.homeAreaStaticBodyCallBack(null, null, false)
            }
        }
    }

    /**
     * Same flow as homeAreasHear, but the body area list is fetched and reported through
     * homeAreaBodyCallBack.
     */
    fun homeAreasBody(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("9"))
        mUiScope.launch {
            val result = runCatching {
                getHomeAreasBody(ParameterUtils.getSignatureAllParameter(map))
            }
            if (result.isSuccess) {
                val moduleHear = result.getOrNull()
                callBack?.homeAreaBodyCallBack(
                    moduleHear?.data,
                    moduleHear?.msg,
                    moduleHear?.status_code == "200"
                )
            } else {
                callBack?.homeAreaBodyCallBack(null, null, false)
            }
        }
    }

    /**
     * withContext moves the repository call onto Dispatchers.IO and returns its result to the
     * launching coroutine, which then calls back in its own context.
     */
    private suspend fun getHomeAreasHear(map: MutableMap<String, String>): BaseResultData<MutableList<HomeStaticAreaEntity>>? =
        withContext(Dispatchers.IO) {
            repository.getHomeAreasHear(map)
        }

    private suspend fun getHomeAreasBody(map: MutableMap<String, String>): BaseResultData<MutableList<HomeBodyDataAreaEntity>>? =
        withContext(Dispatchers.IO) {
            repository.getHomeAreasBody(map)
        }

}
