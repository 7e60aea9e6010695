/*
 * Loads the child home page's static header areas and dynamic body areas and passes each result to
 * a HomeViewCallBack. Each public method builds the common parameters plus home_code, signs them,
 * and launches on mUiScope. The repository call then runs on the IO dispatcher, and the callback
 * gets data, message and a success flag.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.ChildSpecialRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildSpecialViewModel(private val repository: ChildSpecialRepository):BaseViewModel() {

    fun homeStaticAreasHear(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()

        // "4" selects the child home page
        map["home_code"] =
            StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("4"))
        mUiScope.launch {
            // Any thrown error becomes a failure, so getOrNull yields null and the callback
            // receives null data, null msg and false.
            val result = runCatching {
                getHomeAreasHear(ParameterUtils.getSignatureAllParameter(map))
            }

            val result1 = result.getOrNull()

            // Success means status_code is exactly "200", and a null result compares false.
            callBack?.homeAreaStaticBodyCallBack(result1?.data,result1?.msg,result1?.status_code=="200")
        }
    }

    fun homeDynamicAreasBody(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        // This uses the same home code as the header request, so both calls target the same page.
        map["home_code"] =
            StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("4"))
        mUiScope.launch {
            val result = runCatching {
                getHomeAreasBody(ParameterUtils.getSignatureAllParameter(map))
            }

            val result1 = result.getOrNull()

            callBack?.homeAreaBodyCallBack(result1?.data,result1?.msg,result1?.status_code=="200")
        }
    }

    /**
     * withContext runs the repository call off mUiScope's dispatcher, and the launched coroutine
     * resumes there to invoke the callback.
     */
    private suspend fun getHomeAreasHear(map: MutableMap<String, String>):BaseResultData<MutableList<HomeStaticAreaEntity>> = withContext(Dispatchers.IO){
        repository.getHomeAreasHear(map)
    }

    private suspend fun getHomeAreasBody(map: MutableMap<String, String>):BaseResultData<MutableList<HomeBodyDataAreaEntity>> = withContext(Dispatchers.IO){
        repository.getHomeAreasBody(map)
    }
}
