/*
 * Loads three home-page datasets (static areas, dynamic areas and a multi-topic song list) for a
 * HomeViewCallBack. Each public method builds a request parameter map, launches a coroutine in
 * mUiScope and calls the matching private suspend helper, which runs the repository call on
 * Dispatchers.IO. runCatching turns any thrown exception into a null result. When a callback is
 * given, it is still invoked, with null data, null msg and a false flag.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.OriginalRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OriginalViewModel(private val repository: OriginalRepository)  : BaseViewModel()  {
    //获取首页静态区域数据
    fun homeStaticAreasHear(callBack:HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        val strs=StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("3"))
        map["home_code"] = strs
        mUiScope.launch {
            // Any exception from the IO call, including one from withContext, is caught here, so a
            // failed request reaches the callback as nulls rather than crashing the coroutine.
            val homeAreasHeadRes=kotlin.runCatching {
                getHomeAreasHear(ParameterUtils.getSignatureAllParameter(map) )
            }.getOrNull()
            // as? yields null when data is missing or not a List. Element types are erased at
            // runtime, so a list of the wrong entities would only fail when its items are read.
            val  homeAreaEntity=  ( homeAreasHeadRes?.data as? List<HomeStaticAreaEntity>)
            // The success flag is true only when status_code is exactly the string "200". msg is
            // forwarded even on failure.
            callBack?.homeAreaStaticBodyCallBack(homeAreaEntity, homeAreasHeadRes?.msg, homeAreasHeadRes?.status_code == "200")
        }

    }

    //获取首页动态区域数据
    fun homeDynamicAreasBody(callBack:HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        val strs=StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("3"))
        map["home_code"] = strs
        mUiScope.launch {
            val homeAreasBodyRes=kotlin.runCatching {
                getHomeAreasBody(ParameterUtils.getSignatureAllParameter(map) )
            }.getOrNull()
            val  homeDynamicAreas=  ( homeAreasBodyRes?.data as? List<HomeBodyDataAreaEntity>)
            callBack?.homeAreaBodyCallBack(homeDynamicAreas, homeAreasBodyRes?.msg, homeAreasBodyRes?.status_code == "200")
        }

    }


    //获取首页多主题
    fun refreshMultiTopicsMusic(code1:String?, code2:String?, code3:String?,callBack:HomeViewCallBack?) {
        val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        map["codes[0]"] = StrUtils.getNotNullParam(code1)
        map["codes[1]"] = StrUtils.getNotNullParam(code2)
        map["codes[2]"] =  StrUtils.getNotNullParam(code3)
        // Requests page 1 with a page size of 6.
        map["per_page"] =  "6"
        map["page"] =  "1"
        mUiScope.launch {
            val body1Res = kotlin.runCatching {
                getMultiTopicsSong(map)
            }.getOrNull()
            val  multiTopicsMusic = (  body1Res?.data as? List<SongDataEntity>)
            // code2 and code3 are passed back unchanged alongside the songs. code1 is not.
            callBack?.multiTopicsMusicCallBack(multiTopicsMusic, body1Res?.msg,code2,code3, body1Res?.status_code == "200")
        }

    }

    /**
     * 获取首页区域静态数据
     * 进行切换线程操作
     */
    private suspend fun getHomeAreasHear(map: Map<String, String>): BaseResultData<MutableList<HomeStaticAreaEntity>> {
        // Suspends the caller until the repository returns. Exceptions propagate to the
        // runCatching in the calling method.
        return withContext(Dispatchers.IO) {
            return@withContext  repository.getHomeAreasHear(map)
        }
    }

    /**
     * 获取首页区域动态数据
     * 进行切换线程操作
     */
    private suspend fun getHomeAreasBody(map: Map<String, String>): BaseResultData<MutableList<HomeBodyDataAreaEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext repository.getHomeAreasBody(map)
        }
    }

    /**
     * 获取首页区域多主题推荐歌曲数据
     * 进行切换线程操作
     */
    private suspend fun getMultiTopicsSong(map: Map<String, String>): BaseResultData<MutableList<SongDataEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext  repository.getMultiTopicsSong(map)
        }
    }


}
