/*
 * Fetches a category's more-list and reports it through VarietyHotCallBack. The public method
 * builds and signs the query map, launches on mUiScope and calls the private suspend overload.
 * That overload moves the repository call to Dispatchers.IO, and the outcome then goes back to the
 * callback.
 */
package com.lanvotix.ktv.ui.viewmodel.variety

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyMoreRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VarietyMoreViewModel(private val repository: VarietyMoreRepository) : BaseViewModel() {

    /**
     * 获取分类栏目更多列表
     */
    fun getCatalogueTopicsList(catalogueCode: String?, callBack: VarietyHotCallBack?) {
        // Common parameters come first. catalogue_code is put in before getSignatureAllParameter
        // so that call receives it with the rest.
        var params = ParameterUtils.getCommonParameter()
        params.put("catalogue_code", StrUtils.getNotNullParam(catalogueCode))
        params = ParameterUtils.getSignatureAllParameter(params)
        mUiScope.launch {
            // runCatching turns any exception from the request into a failed Result, so the
            // callback is still invoked. In that case data and msg arrive null and isSuccess is
            // false.
            val result = kotlin.runCatching {
                getCatalogueTopicsList(params)
            }
            // Success requires status_code to be exactly "200". For example, "200" gives true,
            // while "0", a null body or a thrown error all give false.
            val statusOk = result.getOrNull()?.status_code == "200"
            callBack?.catalogueListMoreCallBack(
                result.getOrNull()?.data, result.getOrNull()?.msg, statusOk
            )
        }
    }

    /**
     * 获取分类栏目更多列表
     */
    private suspend fun getCatalogueTopicsList(map: MutableMap<String, String>?): BaseResultData<HomeBodyDataAreaEntity>? =
        withContext(Dispatchers.IO) {
            repository.getCatalogueTopicsList(map)
        }

}
