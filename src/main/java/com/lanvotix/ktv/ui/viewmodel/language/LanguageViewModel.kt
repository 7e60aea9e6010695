/*
 * Sends a chosen language to the server and reports the outcome to an HttpCallBack: language signs
 * the parameters, and a coroutine on mUiScope runs the request on the IO dispatcher.
 */
package com.lanvotix.ktv.ui.viewmodel.language

import com.lanvotix.ktv.ui.viewmodel.language.repository.LanguageRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @ClassName LanguageViewModel
 */
class LanguageViewModel(private val repository: LanguageRepository) : BaseViewModel() {
    private suspend fun getLanguage(map: Map<String, String>): BaseResultData<String>
    = withContext(Dispatchers.IO){
        repository.getLanguage(map)
    }

    fun language(language: String?, callBack: HttpCallBack<String>?){
        val map = ParameterUtils.getCommonParameter()
        map["language"] = StrUtils.getNotNullParam(language)
        mUiScope.launch {
            // A failed request becomes a null result, so the callback still runs with nulls and
            // false.
            val result = kotlin.runCatching {
                getLanguage(ParameterUtils.getSignatureAllParameter(map))
            }.getOrNull()
            // Success is true only when status_code equals "200"; a null result or a null status
            // gives false.
            callBack?.callBack(result?.data, result?.msg, result?.status_code?.equals("200") ?: false)
        }
    }
}
