/*
 * Runs the login screen's server requests: sending an SMS, fetching the area-code list, and
 * password, one-tap, camera and verification-code login. Each public method launches a coroutine
 * on mUiScope and calls a private suspend wrapper, which moves the repository call onto
 * Dispatchers.IO. Any exception is turned into a null result, and the caller is told through a
 * callback. A request counts as successful only when status_code is the string "200". The
 * area-code list arrives as raw JSON text and is parsed here into a flat list.
 */
package com.lanvotix.ktv.ui.viewmodel.login

import com.alibaba.fastjson.JSON
import com.lanvotix.ktv.ui.viewmodel.login.entity.CountryAreaEntity
import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.ui.viewmodel.login.repository.LoginRepository
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.interfaces.CallBack
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * des   :用户登录
 */
class UserLoginViewModel(private val repository: LoginRepository) : BaseViewModel() {

    /**
     * 发送短信
     */
    fun sendSms(map: Map<String, String>?, callBack: LoginCallBack) {
        mUiScope.launch {
            // runCatching().getOrNull() swallows network and parsing exceptions alike, so a thrown
            // request still reaches the callback, with a null result.
            val result = kotlin.runCatching {
                getSendSms(map)
            }.getOrNull()
            // The fallback message covers both a thrown request and a reply without msg. No data
            // is passed back for SMS.
            val msg = result?.msg ?: "请求错误，请稍后重试"
            // A null result compares unequal to "200", so a failed request reports false.
            val isSuccessful = result?.status_code == "200"
            callBack.callSmsBack(null, msg, isSuccessful)
        }
    }

    /**
     * 区号列表
     */
    fun countryArea(map: Map<String, String>?, callBack: CallBack<MutableList<CountryAreaEntity>>) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                getCountryArea(map)
            }.getOrNull()
            // A null or malformed body ends in getCountryData's catch, so the callback gets an
            // empty list rather than null.
            callBack.callBack(getCountryData(result))
        }
    }

    /**
     * 密码登录
     */
    fun passwordLogin(map: Map<String, String>?, callBack: HttpCallBack<TokenUserInfoEntity>) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                getPasswordLoginLogin(map)
            }.getOrNull()
            val data = result?.data
            // Unlike sendSms and codeLogin, no fallback text is used here, so msg may be null.
            val msg = result?.msg
            val isSuccessful = result?.status_code == "200"
            callBack.callBack(data, msg, isSuccessful)
        }
    }

    /**
     * 一键登录
     */
    fun umVerifyLogin(body: RequestBody, map: Map<String, String>?, callBack: HttpCallBack<TokenUserInfoEntity>) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                getUMVerifyLogin(body, map)
            }.getOrNull()
            val data = result?.data
            val msg = result?.msg
            val isSuccessful = result?.status_code == "200"
            callBack.callBack(data, msg, isSuccessful)
        }
    }

    /**
     * 摄像头登录
     */
    fun loginCamera(callBack: LoginCallBack?) {
        // The common parameters are built on the calling thread. Signing happens inside
        // runCatching, so a signing failure is swallowed as well.
        val signatureParameter = ParameterUtils.getCommonParameter()
        mUiScope.launch {
            val result = kotlin.runCatching {
                getLoginCamera(ParameterUtils.getSignatureAllParameter(signatureParameter))
            }.getOrNull()
            val data = result?.data
            val msg = result?.msg
            val isSuccessful = result?.status_code == "200"
            // With a null callBack the request still runs, but its outcome is dropped.
            callBack?.loginCameraCallBack(data, msg, isSuccessful)
        }
    }

    /**
     * 验证码登录
     */
    fun codeLogin(map: Map<String, String>?, callBack: LoginCallBack) {
        mUiScope.launch {
            val result = kotlin.runCatching {
                getCodeLogin(map)
            }.getOrNull()
            val data = result?.data
            val msg = result?.msg ?: "请求错误，请稍后重试"
            val isSuccessful = result?.status_code == "200"
            callBack.callLoginBack(data, msg, isSuccessful)
        }
    }

    //短信
    private suspend fun getSendSms(map: Map<String, String>?): BaseResultData<String> {
        // Each private wrapper exists only to run its repository call on the IO dispatcher and
        // hand back the unprocessed result.
        return withContext(Dispatchers.IO) {
            repository.getSendSms(map)
        }
    }

    /**
     * 区域列表
     */
    private suspend fun getCountryArea(map: Map<String, String>?): String {
        return withContext(Dispatchers.IO) {
            repository.getCountryArea(map)
        }
    }

    /**
     * 密码登录
     */
    private suspend fun getPasswordLoginLogin(map: Map<String, String>?): BaseResultData<TokenUserInfoEntity> {
        return withContext(Dispatchers.IO) {
            repository.getPasswordLoginLogin(map)
        }
    }
    /**
     * 一键登录
     */
    private suspend fun getUMVerifyLogin(body: RequestBody, map: Map<String, String>?): BaseResultData<TokenUserInfoEntity> {
        return withContext(Dispatchers.IO) {
            repository.getUMVerifyLogin(body, map)
        }
    }

    /**
     * 验证码登录
     */
    private suspend fun getCodeLogin(map: Map<String, String>?): BaseResultData<TokenUserInfoEntity> {
        return withContext(Dispatchers.IO) {
            repository.getCodeLogin(map)
        }
    }

    /**
     * 摄像头登录
     */
    private suspend fun getLoginCamera(map: Map<String, String>?): BaseResultData<LoginCameraEntity> {
        return withContext(Dispatchers.IO) {
            repository.getLoginCamera(map)
        }
    }

    private fun getCountryData(result: String?): MutableList<CountryAreaEntity> {
        val mCountryAreas = mutableListOf<CountryAreaEntity>()
        try {
            // Expects an object with status_code, msg and data, where data maps capital letters to
            // arrays of areas.
            val countryJson = JSON.parseObject(result)
            val data = countryJson.getJSONObject("data")
            val msg = countryJson.getString("msg")
            val status_code = countryJson.getString("status_code")
            // A non-200 status only shows a toast, and parsing still goes on. A missing data
            // object makes data!! throw at 'A', which yields an empty list.
            if (StrUtils.isEmpty(status_code) || status_code != "200") {
                MyToastUtils.showToast(msg)
            }
            // Keys are visited in letter order, so data {"C":[x,y],"A":[z]} yields z, x, y. Keys
            // outside A–Z are ignored.
            for (i in 'A'..'Z') {
                val k = i.toString()
                if (data!!.containsKey(k)) {
                    val json = data.getJSONArray(k)
                    val size: Int = json.size
                    for (j in 0 until size) {
                        // Missing fields come back as null strings and are passed to the entity
                        // unchanged.
                        val chname = json.getJSONObject(j).getString("chname")
                        val engname = json.getJSONObject(j).getString("engname")
                        val prefixcode = json.getJSONObject(j).getString("prefixcode")
                        mCountryAreas.add(CountryAreaEntity(chname, engname, prefixcode))
                    }
                }
            }
        } catch (e: Exception) {
            // Entries added before the exception are kept, so a failure partway through returns a
            // partial list.
            e.printStackTrace()
        }
        return mCountryAreas
    }

}
