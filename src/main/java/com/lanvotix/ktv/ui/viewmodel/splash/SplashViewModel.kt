/*
 * Runs the splash-screen network calls and stores their replies as settings in the
 * UserInfoProvider singleton. Each public method launches a coroutine on mUiScope and calls a
 * private suspend wrapper, which moves the SplashRepository call onto Dispatchers.IO. Each request
 * is wrapped in runCatching, so a thrown exception becomes a null result instead of failing the
 * coroutine. The method then writes settings and reports through the optional SplashCallBack.
 * userInfoData is the only caller of clearAlreadySong: on a successful reply with vip_status 3,
 * the clear call runs and then fires onSongMsgCallBack; on every other path onSongMsgCallBack
 * fires directly.
 */
package com.lanvotix.ktv.ui.viewmodel.splash

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.ui.viewmodel.splash.repository.SplashRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import retrofit2.http.QueryMap

class SplashViewModel(private val repository: SplashRepository) : BaseViewModel() {
    /**
     * Koin resolves this lazily on first access, which only happens after a successful clear in
     * clearAlreadySong.
     */
    private val mAlreadySongDao: AlreadySongDao by inject(AlreadySongDao::class.java)

    /**
     * 初次安装接口，返回播放器、升级等设备配置
     */
    fun deviceInit(map: Map<String, String>, callBack: SplashCallBack?) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                getDeviceInit(map)
            }.getOrNull()
            result?.let {
                // Device settings are stored only when player is a non-empty integer string. A
                // non-null reply without a valid player changes nothing, yet the callback below
                // still reports success.
                if (!StrUtils.isEmpty(it.data?.player) && StrUtils.isInteger(it.data?.player)) {
                    UserInfoProvider.getInstance().playType = it.data?.player?.toInt() ?: 1
                    //是否是强制更新
                    UserInfoProvider.getInstance().setAppUpGradeType(it.data?.iscover ?: 0)
                    //完整的下载链接
                    UserInfoProvider.getInstance().setAppUpGradeUrl(it.data?.fileurl)
                    //是否使用国家代理
                    UserInfoProvider.getInstance().setCountryProxy(it.data?.iscountryproxy ?: 0)
                    //升级软件的版本号
                    UserInfoProvider.getInstance().setAppUpGradeVersion(it.data?.version)
                    //升级软件的内容
                    UserInfoProvider.getInstance().setAppUpGradeContent(it.data?.desic)
                    UserInfoProvider.getInstance().setProxyCacheVideo(it.data?.isstream ?: 0)
                    // A missing language is treated as "0". A non-numeric value leaves the stored
                    // language untouched.
                    val local = it.data?.language ?: "0"
                    if (StrUtils.isInteger(local)) {
                        UserInfoProvider.getInstance().language = it.data?.language?.toInt() ?: 0
                    }

                    //服务器返回默认播放器模式：
                    val serverStoreModel = it.data?.defaultType?.toInt() ?: -1
                    // serverStoreModel is -1 when defaultType is absent. The raw server value is
                    // always saved, separately from the user-facing picture setting below.
                    UserInfoProvider.getInstance().setServerPictureSet(serverStoreModel)
                    // The picture setting is overwritten only when none is stored yet (-1) or the
                    // server sends a non-zero mode. Example: stored 2, server 0 keeps 2; stored 2,
                    // server 1 becomes 1; stored -1, server 0 becomes 0.
                    if (UserInfoProvider.getInstance()
                            .getPictureSet() == -1 || serverStoreModel != 0
                    ) {
                        UserInfoProvider.getInstance().setPictureSet(serverStoreModel)
                    }
                    val toStringsBuilder =
                        StrUtils.getStrBuilder().append("服务器返回视频信息defaultType").append(":")
                            .append(serverStoreModel).append("视频播放器来源")
                            .append(UserInfoProvider.getInstance().getPlayType())
                    // Writes the server mode and the resulting play type to a file through
                    // FilesUtils, for diagnostics.
                    FilesUtils.writeTextToFile(toStringsBuilder.toString())
                }
            }
            if (result == null && StrUtils.isEmpty(null) && StrUtils.isEmpty(null)) {
                callBack?.deviceCallBack("")
            } else {
                callBack?.deviceCallBack("响应成功")
            }
        }
    }

    /**
     * 设备获取初始化系统配置接口
     */
    fun systemConfig(map: Map<String, String>, callBack: SplashCallBack?) {
        mUiScope.launch {
            // Same pattern as deviceInit: any exception thrown by the request yields null here.
            val result = kotlin.runCatching {
                getSystemConfig(map)
            }.getOrNull()
            if (result != null) {
                val homeAreaList = result.data?.home_area_list
                if (homeAreaList != null) {
                    val areaArray = JSONArray()
                    val areaTypeList = JSONArray()
                    // Keeps only the first entry for each non-empty type; later entries with a
                    // repeated type are dropped. areaTypeList collects the distinct types in
                    // first-seen order. Example: types A, B, A, empty give entries for A and B,
                    // and types [A, B].
                    for (i in homeAreaList) {
                        if (!StrUtils.isEmpty(i?.type) && !areaTypeList.contains(i?.type)) {
                            val areaJson = JSONObject()
                            areaJson["name"] = i?.name
                            areaJson["code"] = i?.code
                            areaJson["type"] = i?.type
                            areaTypeList.add(i?.type)
                            areaArray.add(areaJson)
                        }
                    }
                    // Both lists are stored as JSON strings and are replaced only when
                    // home_area_list is present, so a reply without it keeps the earlier lists.
                    UserInfoProvider.getInstance().setStaticAreaHeadList(areaArray.toJSONString())
                    UserInfoProvider.getInstance().setStaticAreaHeadListType(areaTypeList.toJSONString())
                }
                // isChannelProxy defaults to 0. The image, QR and message fields set below are
                // stored as received, including null when absent.
                UserInfoProvider.getInstance().setChannelProxy(result.data?.isChannelProxy ?: 0)
                UserInfoProvider.getInstance().channelImage = result.data?.preSale
                // connectSort falls back to 1 when connect_sort is missing, empty or not an
                // integer. For example, "2" stores 2 and "abc" stores 1.
                if (!StrUtils.isEmpty(result.data?.connect_sort)) {
                    if (StrUtils.isInteger(result.data?.connect_sort)) {
                        UserInfoProvider.getInstance().connectSort =
                            result.data?.connect_sort?.toInt() ?: 1
                    } else {
                        UserInfoProvider.getInstance().connectSort = 1
                    }
                } else {
                    UserInfoProvider.getInstance().connectSort = 1
                }
                // The raw connect_sort string is logged, not the stored value.
                FilesUtils.writeTextToFile(
                    StrUtils.getStrBuilder().append("服务器返回Socket连接方式connectSort").append(":")
                        .append(result.data?.connect_sort).toString()
                )
                UserInfoProvider.getInstance().serverCamera = result.data?.contact_qr
                UserInfoProvider.getInstance().channelVipMessage = result.data?.topPropo
                UserInfoProvider.getInstance().serviceBackGroundLogo = result.data?.propoImg
            }
            if (result == null && StrUtils.isEmpty(null) && StrUtils.isEmpty(null)) {
                callBack?.callBack(null, "")
            } else {
                callBack?.callBack(result?.data, "响应成功")
            }
        }
    }

    /**
     * 服务维护接口
     */
    fun isService(map: HashMap<String, String>, callBack: SplashCallBack?) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                // The caller's map goes through getSignatureAllParameter first, so the repository
                // receives that function's output, not the raw map.
                val tokenMap = ParameterUtils.getSignatureAllParameter(map)
                getIsService(tokenMap)
            }.getOrNull()
            if (result == null && StrUtils.isEmpty(null) && StrUtils.isEmpty(null)) {
                callBack?.isServiceNormalCallBack(null, false)
            } else {
                callBack?.isServiceNormalCallBack(result?.data, true)
            }
        }
    }

    /**
     * 后台清除已点列表接口
     */
    private fun clearAlreadySong(callBack: SplashCallBack?) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                val tokenMap =
                    ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
                getClearAlreadySong(tokenMap)
            }.getOrNull()
            // Local song records and the stored count are cleared only after status_code "200". On
            // failure or exception the local list is kept, but onSongMsgCallBack still runs, so
            // the caller proceeds either way.
            if (result?.status_code == "200") {
                mAlreadySongDao.deleteAllData()
                UserInfoProvider.getInstance().setAlreadySongSum("0")
            }
            callBack?.onSongMsgCallBack()
        }
    }

    /**
     * 获取用户信息接口
     */
    fun userInfoData(callBack: SplashCallBack?) {
        // The common parameters are built on the calling thread before launch; signing happens
        // inside the coroutine.
        val map = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            val result = kotlin.runCatching {
                val tokenMap = ParameterUtils.getSignatureAllParameter(map)
                getUserInfo(tokenMap)
            }.getOrNull()
            // A null result from a failed request counts as failure here.
            val isSuccess = result?.status_code == "200"
            // These two settings are written even on failure. Without a reply, islog becomes 0 and
            // loginWay becomes "wx_login".
            UserInfoProvider.getInstance().setWriteLogToFile(result?.data?.islog ?: 0)
            UserInfoProvider.getInstance().loginWay = result?.data?.loginWay ?: "wx_login"
            // An empty or missing token leaves the earlier stored token in place.
            val token = result?.data?.token ?: ""
            if (!TextUtils.isEmpty(token)) {
                UserInfoProvider.getInstance().userToken = token
            }
            if (isSuccess) {
                // clearAlreadySong invokes onSongMsgCallBack itself once its request ends, so
                // exactly one callback fires on each of the three paths.
                if (result?.data?.vip_status == 3) {
                    clearAlreadySong(callBack)
                } else {
                    callBack?.onSongMsgCallBack()
                }
            } else {
                callBack?.onSongMsgCallBack()
            }
        }
    }

    /**
     * 获取用户信息接口
     */
    private suspend fun getUserInfo(map: Map<String, String>) =
        withContext(Dispatchers.IO) {
            // Each wrapper returns the repository result to the UI-scope coroutine. Exceptions
            // propagate to the caller's runCatching.
            repository.getUserInfo(map)
        }

    /**
     * 后台清除已点列表接口
     */
    private suspend fun getClearAlreadySong(@QueryMap map: Map<String, String>) =
        withContext(Dispatchers.IO) {
            repository.getClearAlreadySong(map)
        }

    /**
     * 初次安装接口
     */
    private suspend fun getDeviceInit(map: Map<String, String>) =
        withContext(Dispatchers.IO) {
            repository.getDeviceInit(map)
        }

    /**
     * 设备获取初始化系统配置接口
     */
    private suspend fun getSystemConfig(map: Map<String, String>) =
        withContext(Dispatchers.IO) {
            repository.getSystemConfig(map)
        }

    /**
     * 服务维护接口
     */
    private suspend fun getIsService(map: Map<String, String>) = withContext(Dispatchers.IO) {
        repository.getIsService(map)
    }

}
