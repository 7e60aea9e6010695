/*
 * Fetches the singer catalogue list, or the topic details of one catalogue, and delivers each
 * through a VarietySingerMoreCallBack. Each public method builds and signs its parameters first,
 * then launches in mUiScope, where a private suspend wrapper runs the repository call on
 * Dispatchers.IO. The catalogue list gets one entry flagged as initial and selected, and the
 * topics response is flattened into one detail list. Success means status_code is "200", and any
 * thrown exception reports false.
 */
package com.lanvotix.ktv.ui.viewmodel.singer

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.ui.viewmodel.singer.repository.VarietySingerMoreRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VarietySingerMoreViewModel constructor(
    private val repository: VarietySingerMoreRepository
) : BaseViewModel() {
    fun catalogueList(
        code: String?,
                      callBack: VarietySingerMoreCallBack?) {
        val parameter = ParameterUtils.getCommonParameter()
        val signatureAllParameter = ParameterUtils.getSignatureAllParameter(parameter)
        mUiScope.launch {
            runCatching {
                getCatalogueList(signatureAllParameter).let {
                    val data = it.data
                    // Mark the entry matching code as selected, falling back to the first entry
                    data?.let {
                        repeat(it.size) { indext ->
                            if (it[indext]?.code == code){
                                it[indext]?.isInitData = true
                                it[indext]?.isSelect = true
                                // return@let leaves the data?.let block, so later entries are not
                                // checked and the fallback never runs. For example, codes [A, B,
                                // C] with code B flag only index 1, while code X reaches index 2
                                // and flags index 0. An empty list flags nothing.
                                return@let
                            }else if(indext == it.size - 1){
                                it[0]?.isInitData = true
                                it[0]?.isSelect = true
                            }
                        }
                    }
                    it.data = data
                    it
                }
            }.onSuccess {
                // A parsed response with any other status still passes its data and msg, but
                // isSuccess is false.
                callBack?.catalogueListCallBack(
                    it?.data,
                    it?.msg,
                    it?.status_code == "200"
                )
            }.onFailure {
                callBack?.catalogueListCallBack(
                    null,
                    null,
                    false
                )
            }
        }
    }

    fun catalogueTopicsList(
        catalogueCode: String?,
        callBack: VarietySingerMoreCallBack?
    ){
        val parameter = ParameterUtils.getCommonParameter()
        // Added before signing, so catalogue_code is part of the map given to
        // getSignatureAllParameter.
        parameter["catalogue_code"] = StrUtils.getNotNullParam(catalogueCode)
        val signatureAllParameter = ParameterUtils.getSignatureAllParameter(parameter)
        mUiScope.launch {
            val listDetailData = ArrayList<HomeBodyAreaListDetailEntity>()
            runCatching {
                getCatalogueTopicsList(signatureAllParameter).let {
                    val topicsList = it.data?.topics_list
                    // Concatenates every topic's details in order, so topics with 2 and 3 details
                    // give one list of 5; null topics and null detail lists are skipped.
                    topicsList?.forEach {
                        it?.topics_list_details?.let { it1 ->
                            listDetailData.addAll(it1)
                        }
                    }
                    it.data?.topics_list = topicsList
                    it
                }
            }.onSuccess {
                callBack?.catalogueListMoreCallBack(
                    listDetailData,
                    it?.msg,
                    it?.status_code == "200"
                )
            }.onFailure {
                // listDetailData is passed even on failure; it holds whatever was collected before
                // the exception, and is empty if the fetch itself threw.
                callBack?.catalogueListMoreCallBack(
                    listDetailData,
                    null,
                    false
                )
            }
        }
    }
    private suspend fun getCatalogueList(map: Map<String, String>): BaseResultData<MutableList<SingerTypeEntity>> {
        return withContext(Dispatchers.IO) {
            repository.getCatalogueList(map)
        }
    }

    private suspend fun getCatalogueTopicsList(map: Map<String, String>): BaseResultData<HomeBodyDataAreaEntity> {
        return withContext(Dispatchers.IO) {
            repository.getCatalogueTopicsList(map)
        }
    }
}
