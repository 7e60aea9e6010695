/*
 * Fetches original-list page data off the UI thread and hands the outcome to a callback.
 */
package com.lanvotix.ktv.ui.viewmodel.original

import com.lanvotix.ktv.ui.viewmodel.original.entity.OriginListMoreEntity
import com.lanvotix.ktv.ui.viewmodel.original.repository.OriginalListRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.utils.ParameterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OriginalListModel (private val repository: OriginalListRepository):BaseViewModel(){






    //获取原创列表页数据
    fun originListMore(callBack: OriginListMoreCallBack?) {
        mUiScope.launch {
            var result: BaseResultData<OriginListMoreEntity>? = null
            try {
                // The common parameters are signed before the request, and a failure here is
                // swallowed like a network error.
                val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
                result = getOriginListMore(map)
            } catch (_: Throwable) {
            }
            // This runs even after an exception: result stays null, giving null data and msg and
            // isSuccess false, since only status_code "200" counts as success.
            callBack?.originListMoreDataCallBack(result?.data, result?.msg, result?.status_code == "200")
        }
    }



    private suspend fun getOriginListMore(map: Map<String, String>): BaseResultData<OriginListMoreEntity>  = withContext(
        Dispatchers.IO){
        repository.getOriginListMore(map)
    }



}
