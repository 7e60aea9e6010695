/*
 * Loads the home screen's header and body area data. Each public method adds a home code to the
 * common parameters, signs them, and fetches in a coroutine on the UI scope while the repository
 * call runs on the IO dispatcher. Results go to an optional callback as data, message and a
 * success flag.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.repository.RecommendRepository
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendViewModel(private val repository: RecommendRepository) : BaseViewModel() {

    fun homeAreasHear(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("2"))
        mUiScope.launch {
            // runCatching turns any exception from the request into a null result, so the callback
            // still fires, with null data and message and a false flag.
            val baseResultData = runCatching {
                getHomeAreasHear(
                    ParameterUtils.getSignatureAllParameter(map)
                )
            }.getOrNull()
            // Success is true only when status_code equals the string "200"; a null result gives
            // false.
            callBack?.homeAreaStaticBodyCallBack(
                baseResultData?.data,
                baseResultData?.msg,
                baseResultData?.status_code == "200"
            )
        }
    }

    fun homeAreasBody(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("2"))
        mUiScope.launch {
            val baseResultData = runCatching {
                getHomeAreasBody(
                    ParameterUtils.getSignatureAllParameter(map)
                )
            }.getOrNull()
            callBack?.homeAreaBodyCallBack(
                baseResultData?.data,
                baseResultData?.msg,
                baseResultData?.status_code == "200"
            )
        }
    }

    /**
     * withContext runs the repository call on the IO dispatcher and hands its result back to the
     * calling coroutine.
     */
    private suspend fun getHomeAreasHear(map: MutableMap<String, String>) =
        withContext(
            Dispatchers.IO
        ) { repository.getHomeAreasHear(map) }

    private suspend fun getHomeAreasBody(map: MutableMap<String, String>) =
        withContext(
            Dispatchers.IO
        ) { repository.getHomeAreasBody(map) }
}
