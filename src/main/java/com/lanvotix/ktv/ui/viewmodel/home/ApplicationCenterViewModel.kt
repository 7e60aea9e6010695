/*
 * Loads the app list from FilesUtils.queryFilterAppInfo and the two home-page data sets, the
 * static header areas and the content body areas, and reports each result through a caller-given
 * callback. Every public method launches on mUiScope and does the work on Dispatchers.IO inside
 * runCatching, so an exception becomes a null result. The two home requests build their parameters
 * the same way: common parameters plus home_code, then passed through
 * ParameterUtils.getSignatureAllParameter before the repository call. Success is judged only by
 * status_code being equal to "200".
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.application.ApplicationCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.ApplicationCenterRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.ApplicationCenterEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplicationCenterViewModel(private val repository: ApplicationCenterRepository) :
    BaseViewModel() {
    /**
     * app应用程序的列表的获取
     */
    fun appApplicationListData(callBack: ApplicationCallBack?) {
        mUiScope.launch {
            // If the query throws, appInfoList is null, so the callback receives null rather than
            // an empty list.
            val appInfoList = runCatching {
                return@runCatching getApplicationDataList()
            }.getOrNull()
            callBack?.applicationListDateCallBack(appInfoList)
        }
    }

    /**
     * 获取app应用程序的列表的获取
     */
    private suspend fun getApplicationDataList(): MutableList<ApplicationCenterEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext FilesUtils.queryFilterAppInfo()
        }
    }

    /**
     * 首页的静态区域页面的加载
     */
    fun homeAreasHear(callBack: HomeViewCallBack?) {
        // home_code is taken from getHomeCode("8") through getNotNullParam. It is added before
        // getSignatureAllParameter runs, so it is part of the map that call receives.
        var commonMap = ParameterUtils.getCommonParameter();
        val homeCode = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("8"))
        commonMap["home_code"] = homeCode
        mUiScope.launch {
            val homeAreaEntityResult = runCatching {
                return@runCatching getHomeAreasHear(ParameterUtils.getSignatureAllParameter(commonMap))
            }.getOrNull()
            val result = homeAreaEntityResult?.data
            // If the request threw, result and msg are null and the "200" comparison is false. The
            // callback still fires, with isSuccess false.
            callBack?.homeAreaStaticBodyCallBack(
                result, homeAreaEntityResult?.msg,
                homeAreaEntityResult?.status_code == "200"
            );
        }
    }

    /**
     * 首页的内容区域页面的加载
     */
    fun homeAreasBody(callBack: HomeViewCallBack?) {
        val commonMap = ParameterUtils.getCommonParameter();

        val homeCode = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("8"))
        commonMap["home_code"] = homeCode
        mUiScope.launch {
            val homeAreaEntityResult = runCatching {
                return@runCatching getHomeAreasBody(ParameterUtils.getSignatureAllParameter(commonMap))
            }.getOrNull()
            // Reports the same way as homeAreasHear: a thrown request gives null data, null msg
            // and false.
            callBack?.homeAreaBodyCallBack(
                homeAreaEntityResult?.data, homeAreaEntityResult?.msg,
                homeAreaEntityResult?.status_code == "200"
            );
        }
    }

    /**
     * 首页静态区域的分类数据
     */
    private suspend fun getHomeAreasHear(map: Map<String, String>): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        // Exceptions from the repository propagate out of withContext to the runCatching in
        // homeAreasHear.
        return withContext(Dispatchers.IO) {
            return@withContext repository.getHomeAreasHear(map)
        }
    }

    /**
     * 首页内容区域的数据
     */
    private suspend fun getHomeAreasBody(map: Map<String, String>): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext repository.getHomeAreasBody(map)
        }
    }

}
