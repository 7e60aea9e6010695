/*
 * Loads the home screen's header areas and body areas for the current home code and hands each
 * result to a HomeViewCallBack. Each public method builds the common parameters, adds home_code,
 * signs the full map, then launches in mUiScope and calls the matching private suspend wrapper.
 * That wrapper runs the repository call on Dispatchers.IO. The two requests share no state, so
 * they can be called in any order.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.VarietyRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VarietyViewModel (private val repository:VarietyRepository) : BaseViewModel(){


    /**
     * The repository result is returned unchanged, and the coroutine resumes on the launching
     * scope's dispatcher before the callback runs.
     */
    private suspend fun getHomeAreasHear(map: MutableMap<String, String>): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        return withContext(Dispatchers.IO) {
            val homeArea = repository.getHomeAreasHear(map)
            homeArea
        }
    }
    private suspend fun getHomeAreasBody(map: MutableMap<String, String>): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return withContext(Dispatchers.IO) {
            val homeAreaBody = repository.getHomeAreasBody(map)
            homeAreaBody
        }
    }


    fun homeAreasHear(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("0"))
        mUiScope.launch {
            // A failed request is reported to the callback as null data
            val runCatching = runCatching {
                // Signing happens after home_code is inserted, so that entry is included in the
                // signed parameters.
                val allParameter = ParameterUtils.getSignatureAllParameter(map)
                getHomeAreasHear(allParameter)
            }.getOrNull()
            callBack?.homeAreaStaticBodyCallBack(
                runCatching?.data,
                runCatching?.msg,
                runCatching?.status_code == "200"
            )
        }
    }

    fun homeAreasBody(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("0"))
        mUiScope.launch {
            // As in homeAreasHear, any exception from signing or the request is turned into null.
            val runCatching = runCatching {
                val allParameter = ParameterUtils.getSignatureAllParameter(map)
                getHomeAreasBody(allParameter)
            }.getOrNull()
            callBack?.homeAreaBodyCallBack(
                runCatching?.data,
                runCatching?.msg,
                runCatching?.status_code == "200"
            )
        }
    }
}
