/*
 * Loads the header and body areas of the elder-section home page and reports each result to a
 * HomeViewCallBack. Both public methods add a home code to the common parameters, sign them, and
 * fetch through the repository on the IO dispatcher. The result, its message and a success flag go
 * to the callback.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.ElderSpecialRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ElderSpecialViewModel(private val repository: ElderSpecialRepository) : BaseViewModel() {

    /**
     * 获取长辈专属首页头部区域
     */
    fun homeAreasHear(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        // home_code is added before the map reaches getSignatureAllParameter, so it is part of the
        // parameters handed to signing.
        map["home_code"] =
            StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("5"))
        mUiScope.launch {
            // Any exception becomes null here, so the callback still fires, with null data, a null
            // message and false.
            val data = kotlin.runCatching {
                getHomeAreasHear(ParameterUtils.getSignatureAllParameter(map))
            }.getOrNull()
            // Success is true only when status_code is exactly the string "200".
            callBack?.homeAreaStaticBodyCallBack(data?.data, data?.msg, data?.status_code == "200")
        }
    }

    /**
     * 获取长辈专属首页主体区域
     */
    fun homeAreasBody(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] =
            StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("5"))
        mUiScope.launch {
            val data = kotlin.runCatching {
                getHomeAreasBody(ParameterUtils.getSignatureAllParameter(map))
            }.getOrNull()
            callBack?.homeAreaBodyCallBack(data?.data, data?.msg, data?.status_code == "200")
        }
    }


    private suspend fun getHomeAreasHear(map: MutableMap<String, String>): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        // The repository call runs on Dispatchers.IO. The result comes back to the launching
        // coroutine in mUiScope before the callback runs.
        return withContext(Dispatchers.IO) { repository.getHomeAreasHear(map) }
    }

    private suspend fun getHomeAreasBody(map: Map<String, String>): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return withContext(Dispatchers.IO) { repository.getHomeAreasBody(map) }
    }

}
