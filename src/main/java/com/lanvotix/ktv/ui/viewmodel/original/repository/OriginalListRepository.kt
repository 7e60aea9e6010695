/*
 * Forwards a nullable map of nullable string parameters unchanged to the search service and
 * returns its wrapped result as is.
 */
package com.lanvotix.ktv.ui.viewmodel.original.repository

import com.lanvotix.ktv.network.service.SearchService
import com.lanvotix.ktv.ui.viewmodel.original.entity.OriginListMoreEntity
import com.dorrenor.base.BaseResultData

class OriginalListRepository constructor(private val api: SearchService){
    suspend fun getOriginListMore(map: Map<String, String?>?): BaseResultData<OriginListMoreEntity>{
        return api.getOriginListMore(map)
    }
}
