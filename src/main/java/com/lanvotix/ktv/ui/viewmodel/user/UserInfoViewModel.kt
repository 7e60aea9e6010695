/*
 * Connects user-account actions from the view layer to a repository, local DAOs and file
 * utilities. Each public method launches on mUiScope and calls a private suspend helper that
 * switches to Dispatchers.IO. The helper runs inside runCatching, so any thrown error becomes a
 * null result, and the callback is still invoked. Network calls count as successful only when
 * status_code equals the string "200". The three DAOs are resolved lazily through Koin, and only
 * the local-data clearing path uses them.
 */
package com.lanvotix.ktv.ui.viewmodel.user

import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.ui.viewmodel.user.repository.UserInfoRepository
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.interfaces.CallBack
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import retrofit2.http.QueryMap

/**
 * 描述：调用网络获取数据，并把数据返回给View层
 */
class UserInfoViewModel(private val repository: UserInfoRepository) : BaseViewModel() {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val mAlreadySongDao: AlreadySongDao by KoinJavaComponent.inject(AlreadySongDao::class.java)
    private val mCollectSongDao: CollectSongDao by KoinJavaComponent.inject(CollectSongDao::class.java)
    private val mHistorySongDao: HistorySongDao by KoinJavaComponent.inject(HistorySongDao::class.java)

    /**
     * 获取用户信息接口
     */
    fun updateUserInfo(callBack: UserInfoCallBack<String>?) {
        // Common parameters are gathered before launching and signed inside the coroutine.
        val commonParameter = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            val await = runCatching {
                // Signing runs inside runCatching, so a signing error also ends as a null result.
                getUserInfo(ParameterUtils.getSignatureAllParameter(commonParameter))
            }.getOrNull()
            var isSuccess = false
            if (await?.status_code == "200") {
                isSuccess = true
            }
            // If the request fails or throws, data and msg are null, isSuccess is false, and the
            // callback still fires.
            callBack?.userInfoDataCallBack(await?.data, await?.msg, isSuccess)
        }
    }

    /**
     * 清理本地数据
     */
    fun clearLocalDbDate(callBack: UserInfoCallBack<String>?) {
        mUiScope.launch {
            // The result is discarded, so clearDateCallBack fires even if clearing throws, and any
            // steps after the throwing one are not run.
            runCatching {
                getClearLocalDbDate()
            }
            callBack?.clearDateCallBack()
        }
    }

    /**
     * 获取存储在用户本地的文件大小
     */
    fun cacheSize(callBack: CallBack<String?>) {
        mUiScope.launch {
            val await = runCatching {
                getCacheSize()
            }.getOrNull()
            // Receives null when the size lookup throws.
            callBack.callBack(await)
        }
    }

    /**
     * 退出登录
     */
    fun exitLogin(callBack: UserInfoCallBack<String>) {
        mUiScope.launch {
            val await = runCatching {
                // Sends an empty map, with none of the common or signature parameters used by
                // updateUserInfo.
                getExitLogin(HashMap<String, String>())
            }.getOrNull()
            // Uses the same "200" success rule, and the result is null when the call throws.
            callBack.exitCallBack(await?.data, await?.msg, await?.status_code == "200")
        }
    }

    /**
     * 获取用户信息接口
     */
    private suspend fun getUserInfo(map: Map<String, String>): BaseResultData<TokenUserInfoEntity>? =
        withContext(Dispatchers.IO) {
            repository.getUserInfo(map)
        }

    /**
     * 获取存储在用户本地的文件大小
     */
    private suspend fun getCacheSize() = withContext(Dispatchers.IO) {
        // Runs on IO so the file-system walk does not block mUiScope.
        FilesUtils.getFileOrDirSizeSum(FilesUtils.APP_MUSIC_PATH, FilesUtils.FREE_MUSIC)
    }

    /**
     * 退出登录
     */
    private suspend fun getExitLogin(@QueryMap map: Map<String, String>): BaseResultData<String>? =
        withContext(Dispatchers.IO) {
            repository.getExitLogin(map)
        }

    /**
     * 清理本地数据
     */
    private suspend fun getClearLocalDbDate() = withContext(Dispatchers.IO) {
        //清理收藏歌曲列表
        UserInfoProvider.getInstance().setCollectSongList("")
        //清理所有用户信息
        UserInfoProvider.getInstance().exitLogin()
        //清理收藏歌曲数据
        mCollectSongDao.deleteAllData()
        //清理已唱数据
        mAlreadySongDao.deleteAllData()
        //清理历史数据
        mHistorySongDao.deleteAllData()
    }
}
