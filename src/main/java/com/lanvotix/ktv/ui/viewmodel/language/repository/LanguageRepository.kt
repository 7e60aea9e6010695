/*
 * Passes the parameter map straight to HomeService.getLanguage and returns its BaseResultData
 * unchanged, with no handling of its own.
 */
package com.lanvotix.ktv.ui.viewmodel.language.repository

import com.lanvotix.ktv.network.service.HomeService
import com.dorrenor.base.BaseResultData

/**
 * @ClassName LanguageRepository
 */
class LanguageRepository(private val api : HomeService){
    suspend fun getLanguage(map: Map<String, String?>?) : BaseResultData<String> = api.getLanguage(map)
}
