/*
 * Fetches home-screen song data through the repository and hands the results to a
 * HomeViewCallBack. Each public method builds a map from the common parameters and passes it
 * through getSignatureAllParameter. It then launches on mUiScope and awaits a private suspend
 * helper that runs the repository call on Dispatchers.IO. Any exception from a request is caught
 * by runCatching and turned into null, so callbacks then receive null data and a false success
 * flag.
 */
package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeStaticAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongStandCatalogueEntity
import com.lanvotix.ktv.ui.viewmodel.home.repository.SongStandRepository
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SongStandViewModel(private val repository: SongStandRepository) : BaseViewModel() {

    fun songStandCatalogueList() {
        val parameter = ParameterUtils.getCommonParameter()
        val params = ParameterUtils.getSignatureAllParameter(parameter)
        mUiScope.launch {
            val songStandCatalogueList = runCatching { getSongStandCatalogueList(params) }.getOrNull()
        }
    }

    /**
     * Builds two signed request maps up front, one for the given topic and one for topic code
     * "40". Only the first list is reported back through newsTopicsMusicCallBack.
     */
    fun newsTopicsSong(treetopics_code: String?, callBack: HomeViewCallBack?) {
        val parameter = ParameterUtils.getCommonParameter()
        parameter["treetopics_code"] = StrUtils.getNotNullParam(treetopics_code)

        val params = ParameterUtils.getSignatureAllParameter(parameter)
        // Paging keys are added to the map returned by getSignatureAllParameter, so they are not
        // part of what that call receives.
        params["per_page"] = "6"
        params["page"] = "1"


        // second topic list, only read in the klok1200 flavour
        val sParameter = ParameterUtils.getCommonParameter()
        sParameter["treetopics_code"] = StrUtils.getNotNullParam("40")

        val sParams = ParameterUtils.getSignatureAllParameter(sParameter)
        sParams["per_page"] = "10"
        sParams["page"] = "1"

        mUiScope.launch {
            val newsTopicsSong = runCatching { getNewsTopicsSong(params) }.getOrNull()

            // the klok1200 flavour appends the first two songs of the second list
            if ("ktvmusic" == "klok1200") {
                val sortTopicsSong = runCatching { getSortTopicsSong(sParams) }.getOrNull()
                (newsTopicsSong?.data?.data as? MutableList<MusicSmallEntity?>)?.add(sortTopicsSong?.data?.data?.getOrNull(0))

                (newsTopicsSong?.data?.data as? MutableList<MusicSmallEntity?>)?.add(sortTopicsSong?.data?.data?.getOrNull(1))
            }


            // Success is true only when status_code equals "200". A null response, whether from an
            // exception or a null repository result, gives false with null data and msg.
            callBack?.newsTopicsMusicCallBack(newsTopicsSong?.data?.data, newsTopicsSong?.msg, newsTopicsSong?.status_code == "200")
        }


    }


    /**
     * Each helper moves its repository call onto Dispatchers.IO, so the coroutine launched on
     * mUiScope suspends rather than blocking while it waits.
     */
    private suspend fun getNewsTopicsSong(map: Map<String, String>): BaseResultData<SongDataEntity>? {
        return withContext(Dispatchers.IO) { repository.getNewsTopicsSong(map) }
    }

    private suspend fun getSortTopicsSong(map: Map<String, String>): BaseResultData<SongDataEntity>? {
        return withContext(Dispatchers.IO) { repository.getSortTopicsSong(map) }
    }

    private suspend fun getSongStandCatalogueList(map: Map<String, String>): BaseResultData<MutableList<SongStandCatalogueEntity>>? {
        return withContext(Dispatchers.IO) { repository.getSongStandCatalogueList(map) }
    }


    fun homeAreasHear(callBack: HomeViewCallBack?) {
        val map = ParameterUtils.getCommonParameter()
        map["home_code"] = StrUtils.getNotNullParam(UserInfoProvider.getInstance().getHomeCode("1"))
        mUiScope.launch {
            // Unlike the other methods, this one signs the map inside the coroutine rather than
            // before launching it.
            val songStandCatalogueList = runCatching { getHomeAreasHear(ParameterUtils.getSignatureAllParameter(map)) }.getOrNull()
            callBack?.homeAreaStaticBodyCallBack(songStandCatalogueList?.data, songStandCatalogueList?.msg, songStandCatalogueList?.status_code == "200")
        }
    }

    private suspend fun getHomeAreasHear(map: Map<String, String>): BaseResultData<MutableList<HomeStaticAreaEntity>>? {
        return withContext(Dispatchers.IO) { repository.getHomeAreasHear(map) }
    }
}
