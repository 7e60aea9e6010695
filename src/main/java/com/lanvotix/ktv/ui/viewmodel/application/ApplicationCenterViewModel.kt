/*
 * Loads the filtered application list off the main thread and reports it through
 * ApplicationCallBack. appApplicationListData launches in mUiScope, switches to Dispatchers.IO for
 * FilesUtils.queryFilterAppInfo, and then delivers the result.
 */
package com.lanvotix.ktv.ui.viewmodel.application

import com.dorrenor.base.BaseViewModel
import com.dorrenor.entity.ApplicationCenterEntity
import com.dorrenor.utils.FilesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplicationCenterViewModel : BaseViewModel() {

    fun appApplicationListData(callBack: ApplicationCallBack?) {
        mUiScope.launch {
            runCatching {
                getApplicationDataList()
            }.onSuccess {
                callBack?.applicationListDateCallBack(it)
            }.onFailure {
                callBack?.applicationListDateCallBack(null)
            }
        }
    }

     private suspend fun getApplicationDataList(): List<ApplicationCenterEntity> {
         return withContext(Dispatchers.IO) {
             FilesUtils.queryFilterAppInfo()
         }
    }

}
