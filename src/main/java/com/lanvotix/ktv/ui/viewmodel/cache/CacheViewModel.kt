/*
 * Computes the combined size of FilesUtils.APP_MUSIC_PATH and FREE_MUSIC as a String, measuring on
 * Dispatchers.IO. It passes the result to the CallBack from mUiScope.
 */
package com.lanvotix.ktv.ui.viewmodel.cache

import com.dorrenor.base.BaseViewModel
import com.dorrenor.interfaces.CallBack
import com.dorrenor.utils.FilesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CacheViewModel : BaseViewModel() {

    fun cacheSize(callBack: CallBack<String?>) {
        mUiScope.launch {
            runCatching {
                getCacheSize()
            }.onSuccess {
                callBack.callBack(it)
            }.onFailure {
                // Any failure while measuring is reported as null rather than thrown, so callers
                // must handle a null size string.
                callBack.callBack(null)
            }
        }
    }

    private suspend fun getCacheSize(): String {
        return withContext(Dispatchers.IO) {
            FilesUtils.getFileOrDirSizeSum(
                FilesUtils.APP_MUSIC_PATH,
                FilesUtils.FREE_MUSIC
            )
        }
    }


}
